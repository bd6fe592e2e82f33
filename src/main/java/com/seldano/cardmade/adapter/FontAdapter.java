/*
 * Lists fonts in a RecyclerView, each row showing a title and an action label for one of three
 * states: 0 download, 1 downloaded, 2 in use. Every bind recomputes a row's state from
 * DownloadUtil.getFileStatusType, using the font URL and the "url" preference that holds the
 * selected font. Tapping the label in state 0 starts downloadFont, which shows a progress dialog
 * and posts the download callbacks to the handler. A tap in state 1 writes the preference and
 * rebinds the list. On a successful download the handler relabels the rows, saves the new
 * selection and calls notifyDataSetChanged.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.FontInfo;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FontAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private DownloadUtil downloadUtil;
    private ArrayList<FontInfo> infos;
    private Context context;
    /**
     * The "url" key holds the URL of the font in use. It is read on every bind and written after a
     * successful download or a tap on a downloaded row.
     */
    SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Maps each position to the label view bound there most recently; every bind overwrites the
     * entry, so a recycled holder replaces its older one. The handler walks it by position.
     */
    private HashMap<Integer, TextView> downloadBts = new HashMap<Integer, TextView>();
    /**
     * Created by each downloadFont call and reused by every handler case, so handler messages rely
     * on downloadFont having run first.
     */
    private SweetAlertDialog progressDialog;
    /**
     * Message codes: 0 means success, with the FontInfo in obj and the position in arg1; 1 means
     * progress, with the amount in arg1; 2 means failure. Funnelling the download callbacks
     * through this handler means the dialog and views are touched on the handler's thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressDialog.dismissWithAnimation();
                    FontInfo info = (FontInfo) msg.obj;
                    int position = msg.arg1;
                    // The new URL is saved before the rebind, so getFileStatusType sees the new
                    // selection when notifyDataSetChanged rebinds the rows.
                    sharedPreferencesUtil.put("url", info.getFontUrl().getUrl());
                    info.statusType = 2;
                    // The finished row becomes 2, rows in state 0 stay 0, and every other row
                    // becomes 1, which demotes the previous in-use font. Example: states 0, 2, 1
                    // with a download finishing at position 0 give 2, 1, 1.
                    for (int i = 0; i < downloadBts.size(); i++) {
                        FontInfo fontInfo = infos.get(i);
                        int statusType = fontInfo.statusType;
                        if (i == position) {
                            downloadBts.get(i).setText("正在使用");
                            fontInfo.statusType = 2;
                        } else {
                            if (statusType == 0) {
                                downloadBts.get(i).setText("下载");
                                fontInfo.statusType = 0;
                            } else {
                                downloadBts.get(i).setText("已下载");
                                fontInfo.statusType = 1;
                            }
                        }
                        Log.d("FontAdapter", "type:" + statusType + ",position:" + i);
                    }
                    notifyDataSetChanged();
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                    Log.d("FontAdapter", "onDownloadSuccess");
                    break;
                case 1:
                    // Shows arg1 exactly as onDownloading passed it, labelled as KB.
                    progressDialog.setContentText("已下载: " + msg.arg1 + " KB");
                    break;
                case 2:

                    progressDialog.dismissWithAnimation();
                    Toast.makeText(context, "下载出现问题", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public FontAdapter(Context context, ArrayList<FontInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        downloadUtil = DownloadUtil.get();
        sharedPreferencesUtil = new SharedPreferencesUtil(context);
    }


    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_font, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final HuaZhanHolder huaZhanHolder = (HuaZhanHolder) holder;
        final FontInfo info = infos.get(i);
        // Empty string when no font has been selected yet.
        String saveUrl = (String) sharedPreferencesUtil.getSharedPreference("url", "");
        // Recomputed on every bind, so any statusType the handler wrote is replaced by this result
        // the next time the row is bound.
        int statusType = downloadUtil.getFileStatusType(info.getFontUrl().getUrl(), saveUrl);
        info.statusType = statusType;
        Log.d("FontAdapter", "saveUrl:"+saveUrl+",url:"+info.getFontUrl().getUrl());
        Log.d("FontAdapter", "position:"+i+",statusType:"+statusType);
        huaZhanHolder.title.setText(info.getTitle());
        switch (info.statusType) {
            case 0:
                huaZhanHolder.download.setText("下载");
                break;
            case 1:
                huaZhanHolder.download.setText("已下载");
                break;
            case 2:
                huaZhanHolder.download.setText("正在使用");
                break;
        }


        // The tag carries the position into the click listener, which reads it back from the view.
        huaZhanHolder.download.setTag(i);
        downloadBts.put(i, huaZhanHolder.download);//保存所有的对象
        huaZhanHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Branches on the statusType that was set when this row was last bound.
                switch (info.statusType) {
                    case 0://开始下载
                        downloadFont(position);
                        break;
                    case 1:
                        huaZhanHolder.download.setText("正在使用");
                        // The rebind that follows makes every row recompute its state against the
                        // newly saved URL.
                        sharedPreferencesUtil.put("url", infos.get(position).getFontUrl().getUrl());
                        notifyDataSetChanged();
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        huaZhanHolder.download.setText("正在使用");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The dialog stays open until the handler gets a success or failure message; progress messages
     * only update its text.
     */
    private void downloadFont(final int position) {
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitle("请稍后");
        progressDialog.setContentText("正在下载中...");
        progressDialog.show();
        final FontInfo info = infos.get(position);
        String url = info.getFontUrl().getUrl();
        downloadUtil.download(url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // obtainMessage takes a pooled Message already targeted at this handler.
                Message message = handler.obtainMessage();
                message.obj = info;
                message.arg1 = position;
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d("FontAdapter", "progress:" + progress);
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = progress;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * The fields are package-private so that FontAdapter$HuaZhanHolder_ViewBinding, in the same
     * package, can assign and clear them.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.download)
        TextView download;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            // ButterKnife fills the three annotated fields through the matching generated binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
