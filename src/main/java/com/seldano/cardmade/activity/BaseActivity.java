/*
 * Base for screens that describe themselves through abstract getters. onCreate sets the layout,
 * binds views, fills the shared title bar from getBarTitle, isback, isRight and getDrawableId,
 * optionally shows a loading dialog, and finally calls initView. Back-button clicks go through the
 * overridable onClick. One non-cancelable progress dialog per activity is reused by
 * showDialogLoading and hideDialogLoading.
 */
package com.seldano.cardmade.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private SweetAlertDialog loadingDialog;

    public abstract int getLayout();

    public abstract String getBarTitle();

    public abstract int getDrawableId();

    public abstract boolean isback();

    public abstract boolean isRight();

    public abstract boolean isProgress();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be in place before ButterKnife.bind and the title-bar lookups, because
        // both search it by id.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initTitleBar();
        // Shown before initView, so a subclass that returns true from isProgress must call
        // hideDialogLoading once its loading ends.
        if (isProgress()) {
            showDialogLoading("正在加载...");
        }
        initView();
    }

    private void initTitleBar() {
        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(getBarTitle());
        }
        ImageButton back = findViewById(R.id.back);
        if (back != null) {
            back.setVisibility(isback() ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarded to the overridable onClick so subclasses see back clicks; an
                    // override that skips super.onClick will not close the screen.
                    BaseActivity.this.onClick(v);
                }
            });
        }
        ImageButton right = findViewById(R.id.right_btn);
        if (right != null) {
            right.setVisibility(isRight() ? View.VISIBLE : View.GONE);
            // Zero keeps the image set in the layout.
            if (getDrawableId() != 0) {
                right.setImageResource(getDrawableId());
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    public void showDialogLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setTitleText(message);
        // If the dialog is already showing, only its title changes.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed so no dialog window outlives the activity.
        hideDialogLoading();
        super.onDestroy();
    }
}
