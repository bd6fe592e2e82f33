/*
 * Shows label images with titles in a grid or list, and lets the user pick one. Tapping a row
 * hands that label's image url back to the hosting activity as a result and closes it. Binding
 * loads the image with Glide and stores the row position as a view tag. The click handler reads
 * that tag to find the chosen item again.
 */
package com.seldano.cardmade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.LabelInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    int count = 0;

    private Context context;
    private ArrayList<LabelInfo> infos;
    private String appUrl;
    private HashMap<Integer, SeekBar> seekbars = new HashMap<Integer, SeekBar>();
    /**
     * 构造方法
     *
     */

    public LabelAdapter(ArrayList<LabelInfo> infos, Context context){
        this.infos = infos;
        this.context = context;
        initOptions();
    }
    /**
     * 创建ViewHolder
     */
    @Override
    public LabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent view and then wrapped in the ButterKnife-bound
        // holder.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_label,null);
        return new ViewHolder(view);
    }
    /**
     * 将创建的ViewHolder与数据集绑定,其中body是inflate出来的，为了拿到layout中的控件再setText()或者setImageBitmap()啊什么的
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The parameter is already typed as ViewHolder, so this check passes for every non-null
        // holder.
        if (holder instanceof ViewHolder){
            final LabelInfo mInfo = infos.get(position);
            // This dereferences the url object with no null check, so every LabelInfo in the list
            // must carry one.
            Glide.with(context).load(mInfo.getUrl().getUrl()).into(holder.myImageShow);
            holder.title.setText(mInfo.getTitle());

            holder.viewAll.setTag(position);
            holder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position from the tag set at bind time, so the lookup matches the
                    // row's current data.
                    int position = (int) v.getTag();
                    LabelInfo infoMiddle = infos.get(position);
                    Intent intent = new Intent();
                    // The chosen image url goes back under the key "url" with result code 200, and
                    // the host is finished. This needs the context passed to the constructor to be
                    // an Activity, otherwise the cast throws.
                    intent.putExtra("url",infoMiddle.getUrl().getUrl());
                    ((Activity)context).setResult(200,intent);
                    ((Activity) context).finish();
                }
            });
        }

    }
    /**
     * 获取缓存数据的长度，即列表的length
     */
    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     *
     * 获取子项类型
     * @param position
     *            子项位置
     * @return 子项类型
     */
    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, the ordinal of ITEM_TYPE_CONTENT, which is 1, so only
        // one holder kind is ever created.
        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
    }

    /**
     * 列表子项类别
     *
     */
    public static enum ITEM_TYPE {
        ITEM_TYPE_HEADER, ITEM_TYPE_CONTENT
    }

    void initOptions() {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_show)
        ImageView myImageShow;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.title)
        TextView title;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
