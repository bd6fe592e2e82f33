/*
 * Shows a warning dialog before leaving an activity. Cancel only closes the dialog; confirm closes
 * it and finishes the activity. The title defaults to an unsaved-work warning, and setText can
 * replace it before showDialog is called.
 */
package com.seldano.cardmade;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class BackDialog {
    private final Activity activity;
    /**
     * Read each time showDialog builds a dialog, so setText only affects dialogs shown after it is
     * called.
     */
    private String text = "作品还没有保存，确定退出吗?";

    public BackDialog(Activity activity) {
        this.activity = activity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void showDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(text);
        dialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.setConfirmButton("退出", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog is dismissed before finish so its window is not left on the finishing
                // activity.
                sweetAlertDialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }
}
