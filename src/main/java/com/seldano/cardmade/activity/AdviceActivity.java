/*
 * Feedback screen. When submit is pressed, the trimmed text from the input box is stored as an
 * AdviceInfo, a thank-you toast is shown and the screen closes.
 */
package com.seldano.cardmade.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.AdviceInfo;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity {
    @BindView(R.id.advice_et)
    EditText adviceEt;

    @Override
    public int getLayout() {
        return R.layout.activity_advice;
    }

    @Override
    public String getBarTitle() {
        return "意见反馈";
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    @OnClick(R.id.submit_bt)
    public void onClick(View v) {
        // BaseActivity handles the click first, so the title-bar back button, which also lands
        // here, still finishes the screen. The id check below then stops any click that is not
        // submit.
        super.onClick(v);
        if (v.getId() != R.id.submit_bt) {
            return;
        }
        String text = adviceEt.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a prompt, so nothing is saved.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        AdviceInfo info = new AdviceInfo();
        info.setContent(text);
        info.save();
        Toast.makeText(this, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_SHORT).show();
        finish();
    }
}
