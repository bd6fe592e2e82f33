/*
 * Shows a privacy consent dialog over an activity, with three controls. A link opens
 * PrivacyDetailActivity. The agree button stores true under the "privacy" preference key and
 * closes the dialog. The refuse button closes it and finishes the activity. A static weak
 * reference to the last dialog lets showDialog avoid stacking a second one over the same activity.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.PrivacyDetailActivity;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.lang.ref.WeakReference;

public class PrivacyDialog {
    /**
     * Shared by all instances and weak, so the stored dialog does not keep its activity in memory.
     */
    private static WeakReference<Dialog> showing = new WeakReference<>(null);

    private final Activity activity;

    public PrivacyDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        Dialog current = showing.get();
        // A new dialog is built only if the last one is gone, closed, or belongs to another
        // activity.
        if (current != null && current.isShowing() && current.getOwnerActivity() == activity) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps cannot close it, so the user must choose agree or refuse.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.privacy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PrivacyDetailActivity.class));
            }
        });
        dialog.findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPreferencesUtil(activity).put("privacy", true);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        // Recorded before show, so a repeat call made while it is open finds it and returns.
        showing = new WeakReference<>(dialog);
        dialog.show();
    }
}
