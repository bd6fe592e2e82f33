/*
 * Dialog for typing the text of a TextView. setContext and setRootView, and optionally setContent,
 * must be called before show, since onCreateDialog builds its views from the stored context and
 * writes the result into rootView. OK puts the typed text into rootView, or the placeholder if the
 * text is blank; Cancel leaves rootView unchanged. These setters are not saved with the fragment,
 * so a copy rebuilt by the system has no rootView and dismisses itself in onCreate.
 */
package com.seldano.cardmade.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class InputTextDialog extends DialogFragment {
    public static final String PLACEHOLDER = "点击输入文字";

    private Context context;
    private TextView rootView;
    /**
     * Starts empty rather than null, because onCreateDialog reads its length.
     */
    private String content = "";

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRootView(TextView rootView) {
        this.rootView = rootView;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void show(FragmentManager manager) {
        show(manager, "InputTextDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt fragment has lost rootView and context, so it turns off its dialog and closes
        // before onCreateDialog could use them.
        if (rootView == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(context);
        input.setHint(PLACEHOLDER);
        input.setText(content);
        // Puts the cursor after the preset text; content must not be null, since its length is
        // read here.
        input.setSelection(content.length());
        FrameLayout box = new FrameLayout(context);
        // 20 dp of side padding in pixels, for example 60 at density 3.0.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(padding, 0, padding, 0);
        box.addView(input);
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("输入文字")
                .setView(box)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Only blank text is replaced: "  " gives the placeholder, while " a " is
                        // kept with its spaces.
                        rootView.setText(text.trim().isEmpty() ? PLACEHOLDER : text);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // Asks for the soft keyboard to show as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }
}
