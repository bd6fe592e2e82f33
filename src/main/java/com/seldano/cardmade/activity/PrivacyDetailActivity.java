/*
 * Shows the privacy policy from the bundled privacy.html asset in an AgentWeb view that fills the
 * about_webview container, under a title bar whose right button is hidden. Views are bound by
 * ButterKnife right after setContentView and before AgentWeb needs aboutWebview. The back button
 * finishes the activity.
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

import com.just.library.AgentWeb;
import com.seldano.cardmade.R;

public class PrivacyDetailActivity extends Activity {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.about_webview)
    RelativeLayout aboutWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_detail);
        // Must follow setContentView, because the bound fields are looked up in the content view,
        // and aboutWebview is used on the next line.
        ButterKnife.bind(this);
        // The web view is attached to aboutWebview at full width and height, with the default
        // progress indicator.
        AgentWeb.with(this)
                .setAgentWebParent(aboutWebview, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/privacy.html");
        titleTv.setText("隐私政策");
        rightBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
