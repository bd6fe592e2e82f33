/*
 * Shows one template's front and back images, title and use count, all taken from intent extras.
 * The start button bumps the count and opens EditCardInfoActivity. onCreate reads the extras first
 * because initView displays them, and sizes the two image views before Glide loads into them. A
 * highlight guide over the start button is shown only while the "startmake" preference key is
 * absent.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.TemplateInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
import com.jaydenxiao.guider.HighLightGuideView;

public class TemplateDetailActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.card_front)
    ImageView cardFrontIV;
    @BindView(R.id.card_back)
    ImageView cardBackIV;
    @BindView(R.id.user_number)
    TextView userNumberTV;
    @BindView(R.id.start_made)
    Button startMadeBT;

    private String title;
    private String imageOneUrl;
    private String imageTwoUrl;
    private String userNumber;
    private String id;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_detail);
        ButterKnife.bind(this);
        initData();
        setImageViewWidth();
        initView();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(TemplateDetailActivity.this);
        // Only the key's presence matters, so any stored value marks the guide as already seen.
        if (!sp.contain("startmake")) {
            HighLightGuideView.builder(TemplateDetailActivity.this)
                    .addHighLightGuidView(startMadeBT, R.mipmap.start_make)
                    .setHighLightStyle(2)
                    .show();
            sp.put("startmake","xx");
        }
    }

    private void setImageViewWidth() {
        // Both cards get 85% of the screen width at a 0.6 height ratio. For example, 1080 px gives
        // 918 x 550, with the cast truncating 550.8.
        int width = (int) (Utils.getScreenWidth(TemplateDetailActivity.this) * 0.85f);
        RelativeLayout.LayoutParams cardBackLP = (RelativeLayout.LayoutParams) cardBackIV.getLayoutParams();
        cardBackLP.width = width;
        cardBackLP.height = (int) (width * 0.6f);

        cardBackIV.setLayoutParams(cardBackLP);
        RelativeLayout.LayoutParams cardFrontLP = (RelativeLayout.LayoutParams) cardFrontIV.getLayoutParams();
        cardFrontLP.width = width;
        cardFrontLP.height = (int) (width * 0.6f);
        cardFrontIV.setLayoutParams(cardFrontLP);
    }

    private void initView() {
        titleTV.setText(title);

        Glide.with(this).load(imageOneUrl).into(cardFrontIV);
        Glide.with(this).load(imageTwoUrl).into(cardBackIV);
        // userNumber arrives as a string extra and is shown as it is, with a suffix.
        userNumberTV.setText(userNumber + "人使用过");
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        imageOneUrl = intent.getStringExtra("imageOneUrl");
        imageTwoUrl = intent.getStringExtra("imageTwoUrl");
        userNumber = intent.getStringExtra("userNumber");
        type = intent.getStringExtra("type");
    }

    @OnClick({R.id.back, R.id.start_made})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_made:
                toAddUserNumber();
                Intent intent = new Intent(this, EditCardInfoActivity.class);
                // Passes on the position extra this screen received, or 0 if it is absent.
                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                startActivity(intent);
                break;
        }
    }

    private void toAddUserNumber() {
        TemplateInfo templateInfo = new TemplateInfo();
        // userNumber must be a decimal integer string, or parseInt throws. The stored count
        // becomes that number plus 10, so "25" becomes 35. That new count is written back to
        // userNumber, and this fresh object is then updated under the template's id.
        templateInfo.setUserNumber(Integer.parseInt(userNumber) + 10);
        userNumber = String.valueOf(templateInfo.getUserNumber());
        templateInfo.update(id, new UpdateListener() {
            @Override
            public void done(BmobException e) {

            }
        });
    }
}
