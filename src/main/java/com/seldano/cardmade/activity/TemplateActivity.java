/*
 * Lists card templates from Bmob in a RecyclerView, newest first, ten at a time, and loads the
 * next page when the user scrolls down past the last row. initView wires the adapter to the shared
 * infos list, fetches the first page behind a loading dialog and asks for storage permissions. The
 * callback in initData appends each page to infos. The back key is caught and shows a three-button
 * exit dialog instead of closing the screen at once.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.TemplateAdapter;
import com.seldano.cardmade.bean.TemplateInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    private TemplateAdapter adapter;

    /**
     * Stops page requests from overlapping. The scroll listener clears it before asking for a
     * page, and only a non-empty successful page sets it again. So after an empty page or an error
     * it stays false, and further scrolling requests nothing.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    /**
     * The adapter holds this same list, so new rows appear by appending to it and then calling
     * notifyDataSetChanged.
     */
    private ArrayList<TemplateInfo> infos = new ArrayList<TemplateInfo>();
    private int countResume = 0;

    @Override
    public void initView() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        showDialogLoading("正在加载...");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateAdapter(TemplateActivity.this, infos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // dy > 0 表示向下滑动
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    Log.d("TemplateActivity", "loading more...." + isLoadingMore);
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("TemplateActivity", "loading more....");
                        initData(false, totalItemCount, 10);
                    }
                }
            }
        });
        initData(false, 0, 10);
        checkPermisson();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData(boolean isRefresh, int skip, int limit) {
        BmobQuery<TemplateInfo> query = new BmobQuery<TemplateInfo>();
        query.setLimit(limit);
        query.setSkip(skip);
        // The leading minus sorts by createdAt in descending order, so skip counts from the newest
        // template.
        query.order("-createdAt");
        query.findObjects(new FindListener<TemplateInfo>() {
            @Override
            public void done(List<TemplateInfo> list, BmobException e) {
                // The loading dialog is hidden on success and on error alike.
                hideDialogLoading();
                if (e == null) {
                    if (list != null && list.size() > 0) {
                        infos.addAll(list);
                        adapter.notifyDataSetChanged();
                        isLoadingMore = true;
                    }
                } else {
                    // The error dialog shows the exception's message.
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TemplateActivity.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setContentText(e.getMessage());
                    sweetAlertDialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // The page that failed loads again, after the rows already shown.
                            initData(false, infos.size(), 10);
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open until the dialog's
        // neutral button calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showHaopingDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void showHaopingDialog() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitle("提示");
        sweetAlertDialog.setContentText("您确定退出吗？");
        sweetAlertDialog.setConfirmButton("去好评", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                try {
                    // The market URI opens an app store page for this package. If no app handles
                    // it, startActivity throws and the toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(TemplateActivity.this, "软件可能还没在相应应用商店上线，上线后再好评吧", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sweetAlertDialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        // Only this button closes the screen; the cancel button just dismisses the dialog.
        sweetAlertDialog.setNeutralButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                finish();
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    void checkPermisson() {
        // If either permission is missing, both read and write storage are requested together; the
        // literal 01 is request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请READ_EXTERNAL_STORAGE权限。可指定多个
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 01);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the first two results, matching the two permissions requested in checkPermisson,
        // and shows a toast if either was refused; the request code is not checked.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(TemplateActivity.this,"您拒绝了储存权限,部分功能将受限制",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isback() {
        return false;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        return "名片模板";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_template;
    }
}
