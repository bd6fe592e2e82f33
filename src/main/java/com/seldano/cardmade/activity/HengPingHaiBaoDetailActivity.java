/*
 * Shows one landscape poster template: its title, a wide image sized to the screen, and its usage
 * count. It also offers buttons to favourite the poster, open a guide, or start making a card.
 * Data comes either from the launching Intent or, when opened from the favourites, from a Bmob
 * lookup by id whose callback fills the fields and then draws the view. Favourites are kept in the
 * "shoucang" preferences, keyed by poster id. Starting a card raises the server's usage count,
 * marks the row as landscape, and opens the editor with a direction flag set to true.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.HaiBaoInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
import com.jaydenxiao.guider.HighLightGuideView;
import com.sunfusheng.glideimageview.GlideImageView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HengPingHaiBaoDetailActivity extends AppCompatActivity {


    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.card_front)
    GlideImageView cardFrontIV;
    @BindView(R.id.user_number)
    TextView userNumberTV;
    @BindView(R.id.start_made)
    Button startMadeBT;
    @BindView(R.id.user_guide)
    TextView userGuide;
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    /**
     * Poster fields filled by either loading path. initView and the click handlers depend on them,
     * so initView must not run before they are set.
     */
    private String title;
    private String id;
    private String imageOneUrl;
    private String imageTwoUrl;
    private String userNumber;
    private String makeUrl;
    private String type;
    private boolean visible;
    private boolean isHot;
    private boolean isBanner;
    private boolean isJingxuan;
    SharedPreferencesUtil collectionPreferences;

    /**
     * Loading dialog used only on the favourites path; the query callback dismisses it.
     */
    SweetAlertDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hengping_haibao_detail);
        ButterKnife.bind(this);
        // "collection" means only the id came in and the poster must be fetched. Otherwise every
        // field is expected as an Intent extra and the view is drawn at once.
        String from = getIntent().getStringExtra("from");
        if ("collection".equals(from)) {
            progress = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            progress.setTitle("提示：");
            progress.setContentText("正在加载中...");
            progress.show();
            id = getIntent().getStringExtra("id");
            initCollection();
        } else {
            initData();
            initView();
        }
        // Image sizing uses only the screen width, so it runs whether or not the lookup has
        // finished.
        setImageViewWidth();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // The start-button guide is shown only while the "startmake" key is absent, and the key is
        // stored straight after, so the guide appears once.
        if (!sharedPreferencesUtil.contain("startmake")) {
            HighLightGuideView.builder(this)
                    .addHighLightGuidView(startMadeBT,
                            R.mipmap.start_make)
                    .setHighLightStyle(
                            2)
                    .show();
            sharedPreferencesUtil.put("startmake", "xx");
        }
        collectionPreferences = new SharedPreferencesUtil(this
                , "shoucang");
        // On the favourites path the id is already known from the Intent, so the favourite icon
        // can be chosen before the poster data arrives.
        rightBtn.setVisibility(View.VISIBLE);
        if (collectionPreferences.contain(id)) {
            rightBtn.setImageResource(R.mipmap.collection_fill);
        } else {
            rightBtn.setImageResource(R.mipmap.collection);
        }
    }

    /**
     * Queries the poster by objectId. On success the first row fills the fields and initView draws
     * them. On an error or no rows, an error dialog offers a retry that calls this method again.
     */
    private void initCollection() {
        BmobQuery<HaiBaoInfo> haiBaoInfoBmobQuery = new BmobQuery<>();
        haiBaoInfoBmobQuery.addWhereEqualTo("objectId", id);
        haiBaoInfoBmobQuery.findObjects(new FindListener<HaiBaoInfo>() {
            @Override
            public void done(List<HaiBaoInfo> list, BmobException e) {
                progress.dismissWithAnimation();
                if (e == null && list != null && list.size() > 0) {
                    HaiBaoInfo haiBaoInfo = list.get(0);
                    title = haiBaoInfo.getTitle();
                    // A missing file object yields a null URL instead of an exception.
                    imageOneUrl = haiBaoInfo.getTempUrl() != null ? haiBaoInfo.getTempUrl().getUrl() : null;
                    imageTwoUrl = haiBaoInfo.getDetaliUrl() != null ? haiBaoInfo.getDetaliUrl().getUrl() : null;
                    userNumber = "" + haiBaoInfo.getUserNumber();
                    makeUrl = haiBaoInfo.getMakeUrl() != null ? haiBaoInfo.getMakeUrl().getUrl() : null;
                    visible = haiBaoInfo.isVisible();
                    isHot = haiBaoInfo.isHot();
                    isBanner = haiBaoInfo.isBanner();
                    isJingxuan = haiBaoInfo.isJingxuan();
                    initView();
                } else {
                    SweetAlertDialog errorMsg = new SweetAlertDialog(HengPingHaiBaoDetailActivity.this, SweetAlertDialog.ERROR_TYPE);
                    errorMsg.setContentText(e != null ? e.getMessage() : null);
                    errorMsg.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            initCollection();
                        }
                    });
                    errorMsg.show();
                }
            }
        });
    }

    /**
     * Sizes the image to 92% of the screen width in a 5:3 (width to height) landscape frame.
     * Example: a 1080 px screen gives 993 px wide and 993 * 3 / 5 = 595 px high (595.8 truncated).
     */
    private void setImageViewWidth() {
        RelativeLayout.LayoutParams layoutParams;
        //获取屏幕宽度
        int screenWidth = (int) (Utils.getScreenWidth(this) * 0.92f);
        //获取控件的布局参数
        //设置布局参数宽
        //给控件设置布局参数
        layoutParams = (RelativeLayout.LayoutParams) cardFrontIV.getLayoutParams();
        layoutParams.width = screenWidth;
        // Multiplication comes before division so integer division truncates only once.
        layoutParams.height = screenWidth * 3 / 5;
        cardFrontIV.setLayoutParams(layoutParams);
    }

    /**
     * Fills the title and count, and loads imageTwoUrl centre-cropped over the theme colour
     * placeholder. The progress circle shows the download percent and is hidden once loading
     * completes.
     */
    private void initView() {
        titleTV.setText(title);
        RequestOptions requestOptions = cardFrontIV.requestOptions(R.color.theme_shuluo).centerCrop();
        cardFrontIV.load(imageTwoUrl, requestOptions).listener(new OnGlideImageViewListener() {
            @Override
            public void onProgress(int percent, boolean isComplete, GlideException e) {
                progressView.setProgress(percent);
                progressView.setVisibility(isComplete ? View.GONE : View.VISIBLE);
            }
        });
        userNumberTV.setText(userNumber + "人使用过");
    }

    /**
     * Every field is read from Intent extras; a missing boolean extra counts as true.
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        imageOneUrl = intent.getStringExtra("imageOneUrl");
        imageTwoUrl = intent.getStringExtra("imageTwoUrl");
        userNumber = intent.getStringExtra("userNumber");
        makeUrl = intent.getStringExtra("makeUrl");
        type = intent.getStringExtra("type");
        visible = intent.getBooleanExtra("visible", true);
        isHot = intent.getBooleanExtra("isHot", true);
        isBanner = intent.getBooleanExtra("isBanner", true);
        isJingxuan = intent.getBooleanExtra("isJingxuan", true);

    }

    @OnClick({R.id.back, R.id.right_btn, R.id.start_made, R.id.user_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_btn:
                // Adds the poster to favourites, stored as id to detail image URL, or removes it
                // if already present, and swaps the icon to match.
                if (!collectionPreferences.contain(id)) {
                    rightBtn.setImageResource(R.mipmap.collection_fill);
                    collectionPreferences.put(id, imageTwoUrl);
                } else {
                    rightBtn.setImageResource(R.mipmap.collection);
                    collectionPreferences.remove(id);
                }
                break;
            case R.id.start_made:
                // Opened from the favourites, the poster is not there until its lookup succeeds.
                if (userNumber == null) break;
                // The usage count is raised first. The editor then gets the detail image URL, the
                // make URL and a direction flag of true, which the portrait screen does not send.
                toAddUserNumber();
                Intent intent = new Intent(this, EditImageActivity.class);
                intent.putExtra("imageTwoUrl", imageTwoUrl);
                intent.putExtra("makeUrl", makeUrl);
                intent.putExtra("direction", true);
                startActivity(intent);
                break;
            case R.id.user_guide:
                startActivity(new Intent(this, HtmlDetailActivity.class));
                break;
        }
    }

    /**
     * Raises the usage count by 3 on this screen and on the server; for example "40" becomes 43.
     * Integer.parseInt throws NumberFormatException when userNumber is not an integer string.
     */
    private void toAddUserNumber() {
        // Only the fields set on this new object go into the update. The flags carry the values
        // this screen holds, and direction is set to true for landscape.
        HaiBaoInfo haiBaoInfo = new HaiBaoInfo();
        int i = Integer.parseInt(userNumber);
        haiBaoInfo.setUserNumber(i + 3);
        userNumber = String.valueOf(i + 3);
        haiBaoInfo.setVisible(visible);
        haiBaoInfo.setBanner(isBanner);
        haiBaoInfo.setJingxuan(isJingxuan);
        haiBaoInfo.setHot(isHot);
        haiBaoInfo.setDirection(true);
        // Updates the row with this id. The callback ignores the outcome, and userNumber has
        // already been raised locally by then.
        haiBaoInfo.update(id, new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
    }

    /**
     * Umeng analytics requires onResume and onPause to be reported in pairs, so each lifecycle
     * method forwards to it.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
