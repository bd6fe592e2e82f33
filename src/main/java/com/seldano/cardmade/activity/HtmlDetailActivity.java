/*
 * Shows a bundled HTML guide page in an embedded AgentWeb view below a fixed title bar. onCreate
 * sets url through initData before it builds the web view, because go(url) reads that field at
 * once. The back button closes the activity, and the right button is hidden.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.cardmade.R;
import com.just.library.AgentWeb;

public class HtmlDetailActivity extends Activity {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.about_webview)
    RelativeLayout aboutWebview;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the AgentWeb chain below, which loads url. If it ran later, go would
        // receive null.
        initData();
        setContentView(R.layout.activity_html);
        // Binds the annotated fields and the back click. setContentView has to come first or the
        // required lookups fail.
        ButterKnife.bind(this);
        aboutWebview = findViewById(R.id.about_webview);
        AgentWeb.with(this)//传入Activity
                .setAgentWebParent(aboutWebview, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()//
                .ready()
                .go(url);
        titleTv.setText("使用攻略");
        rightBtn.setVisibility(View.GONE);
    }

    private void initData() {
        url = "file:///android_asset/gonglue.html";
    }

    /**
     * Bound only to the back button. It ends the activity and returns to the previous screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
