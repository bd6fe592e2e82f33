/*
 * Builds the recommendation screen from three separate Bmob queries: banner, hot and jingxuan.
 * Each query asks for the three newest visible records that carry its section flag. Every query
 * callback hides the loading dialog and may show the privacy dialog. On success it stores the
 * records in the section's list and fills that section's views; otherwise it shows an error dialog
 * with a retry button. Clicks map each view to a section and an index, and toIntent copies that
 * record's fields into extras for HaiBaoDetailActivity. Alongside this, one native express ad is
 * loaded into the container, which is shown only when the "ads" preference key exists and "ali" is
 * not true.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.HaiBaoInfo;
import com.seldano.cardmade.dialog.PrivacyDialog;
import com.seldano.cardmade.util.GlideImageLoaderUtil;
import com.seldano.cardmade.util.GlideRoundTransform;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the ad listener so the SDK reports load, render and interaction events here; only
 * onNoAD, onADLoaded and onRenderFail take any action.
 */
public class RecommendActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.right_btn)
    ImageButton rightBt;
    @BindView(R.id.banner)
    Banner bannerView;

    @BindView(R.id.hot_title)
    TextView hotTitle;
    @BindView(R.id.hot_one_all)
    LinearLayout hotOneAllLL;
    @BindView(R.id.hot_two_all)
    LinearLayout hotTwoAllLL;
    @BindView(R.id.hot_three_all)
    LinearLayout hotThreeAllLL;
    @BindView(R.id.hot_all)
    LinearLayout hotAll;

    @BindView(R.id.jingxuan_title)
    TextView jingxuanTitle;
    @BindView(R.id.jingxuan_one_all)
    LinearLayout jingxuanOneAllLL;
    @BindView(R.id.jingxuan_two_all)
    LinearLayout jingxuanTwoAllLL;
    @BindView(R.id.jingxuan_three_all)
    LinearLayout jingxuanThreeAllLL;

    /**
     * Section codes shared by initData and toIntent. initData treats any code other than
     * BANNER_TYPE or HOT_TYPE as jingxuan, while toIntent treats any code other than HOT_TYPE or
     * JINGXUAN_TYPE as banner.
     */
    private static final int BANNER_TYPE = 1;
    private static final int HOT_TYPE = 2;
    private static final int JINGXUAN_TYPE = 3;

    /**
     * Records from each section's query, kept in newest-first order; click handlers and the banner
     * pass indexes into these lists to toIntent.
     */
    private ArrayList<HaiBaoInfo> bannerInfos = new ArrayList<>();
    private ArrayList<HaiBaoInfo> hotInfos = new ArrayList<>();
    private ArrayList<HaiBaoInfo> jingxuanInfos = new ArrayList<>();
    /**
     * Parallel lists rebuilt from bannerInfos, where entry i of each belongs to banner page i.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Returned by isRight; initView sets it to false when the "ads" preference key is absent.
     */
    private boolean isRightVisible = true;
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently in the container, kept so it can be destroyed when it is replaced or
     * when the activity ends.
     */
    private NativeExpressADView nativeExpressADView;
    @BindView(R.id.container)
    RelativeLayout container;

    @Override
    public String getBarTitle() {
        return "推荐";
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.icon_search;
    }

    @Override
    public boolean isRight() {
        return isRightVisible;
    }

    @Override
    public boolean isback() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        // Bmob is initialized only when it does not yet hold an application context, so repeated
        // screen creation does not initialize it again.
        if (Bmob.getApplicationContext() == null) {
            Bmob.initialize(this.getApplicationContext(), "YOUR_BMOB_APP_ID");
        }

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Each of the three query callbacks calls hideDialogLoading, so this dialog closes as soon
        // as the first one returns.
        showDialogLoading("正在加载...");
        checkPermisson();
        // The three queries run asynchronously and independently, so their callbacks can arrive in
        // any order.
        initData(BANNER_TYPE);
        initData(HOT_TYPE);
        initData(JINGXUAN_TYPE);
        refreshAd();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        if (!sharedPreferencesUtil.contain("ads")) {
            isRightVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // The stored value is cast to Boolean, with false passed as the default; when it is true
        // the ad container is hidden each time the screen resumes.
        boolean isAli = (Boolean) sharedPreferencesUtil.getSharedPreference("ali", false);
        if (isAli) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a query for at most 3 rows, newest createdAt first, with visible true and one section
     * flag true. The type is captured so the callback and the retry know which section they belong
     * to.
     */
    private void initData(final int type) {
        BmobQuery<HaiBaoInfo> query=new BmobQuery<>();
        query.setLimit(3);
        query.order("-createdAt");
        query.addWhereEqualTo("visible", true);
        if (type == BANNER_TYPE) {
            query.addWhereEqualTo("isBanner", true);
        } else if (type == HOT_TYPE) {
            query.addWhereEqualTo("isHot", true);
        } else {
            query.addWhereEqualTo("isJingxuan", true);
        }
        query.findObjects(new FindListener<HaiBaoInfo>() {
            @Override
            public void done(List<HaiBaoInfo> object, BmobException e) {
                // This runs for success and failure alike, and each of the three callbacks checks
                // the "privacy" key on its own.
                hideDialogLoading();
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(RecommendActivity.this);
                if (!sharedPreferencesUtil.contain("privacy")) {
                    PrivacyDialog alertDialog = new PrivacyDialog(RecommendActivity.this);
                    alertDialog.showDialog();
                }
                // Fewer than three rows is handled like an error, because the hot and jingxuan
                // sections fill exactly three fixed slots. For example, two banner rows with e
                // null give an error dialog with no content text.
                if (e == null && null != object && object.size() >= 3) {
                    if (type == BANNER_TYPE) {
                        // Results are appended to the section list, which click handling later
                        // reads by index.
                        bannerInfos.addAll(object);
                        initBanner();
                    } else if (type == HOT_TYPE) {
                        hotInfos.addAll(object);
                        initHots();
                    } else {
                        jingxuanInfos.addAll(object);
                        initJingxuan();
                    }
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(RecommendActivity.this, SweetAlertDialog.ERROR_TYPE);
                    if (e != null) {
                        dialog.setContentText(e.getMessage());
                    }
                    dialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // A retry reruns only this section's query; the other sections are
                            // left as they are.
                            initData(type);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Must run after bannerInfos is filled, since images and titles are rebuilt from it before the
     * banner starts.
     */
    private void initBanner() {

        initBannerImageAndText();
        //设置banner样式
        bannerView.setBannerStyle(5);
        //加载图片
        bannerView.setImageLoader(new GlideImageLoaderUtil());

        //设置数据
        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.DepthPage);
        bannerView.setBannerTitles(titles);
        bannerView.isAutoPlay(true);
        // Pages advance every 10000 ms, that is every 10 seconds.
        bannerView.setDelayTime(10000);
        bannerView.setIndicatorGravity(7);
        //开始启动
        bannerView.start();

        //绑定事件
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes bannerInfos, which is the same order used to build
                // images and titles.
                toIntent(BANNER_TYPE, position);
            }
        });
    }

    /**
     * The lists are cleared first so repeated calls do not pile up entries; each record's
     * getTempUrl().getFileUrl() becomes its banner image.
     */
    private void initBannerImageAndText() {
        images.clear();
        titles.clear();
        for (HaiBaoInfo haiBaoInfo : bannerInfos) {
            images.add(haiBaoInfo.getTempUrl().getFileUrl());
            titles.add(haiBaoInfo.getTitle());
        }
    }

    /**
     * Each slot layout must have an ImageView at child 0 and a TextView at child 1, or the casts
     * throw. The method returns early when fewer than three records are held.
     */
    private void initHots() {
        if (hotInfos.size() < 3) {
            return;
        }
        // All three images share center-crop followed by GlideRoundTransform with the value 10.
        RequestOptions options=new RequestOptions().centerCrop().transform(new GlideRoundTransform(this,10));
        HaiBaoInfo haiBaoInfoOne=hotInfos.get(0);
        ImageView hotImageOne= (ImageView) hotOneAllLL.getChildAt(0);
        TextView hotTextOne= (TextView) hotOneAllLL.getChildAt(1);
        Glide.with(context).load(haiBaoInfoOne.getSmallUrl().getUrl()).apply(options).into(hotImageOne);
        hotTextOne.setText(haiBaoInfoOne.getTitle());

        HaiBaoInfo haiBaoInfoTwo=hotInfos.get(1);
        ImageView hotImageTwo= (ImageView) hotTwoAllLL.getChildAt(0);
        TextView hotTextTwo= (TextView) hotTwoAllLL.getChildAt(1);
        Glide.with(context).load(haiBaoInfoTwo.getSmallUrl().getUrl()).apply(options).into(hotImageTwo);
        hotTextTwo.setText(haiBaoInfoTwo.getTitle());

        HaiBaoInfo haiBaoInfoThree=hotInfos.get(2);
        ImageView hotImageThree= (ImageView) hotThreeAllLL.getChildAt(0);
        TextView hotTextThree= (TextView) hotThreeAllLL.getChildAt(1);
        Glide.with(context).load(haiBaoInfoThree.getSmallUrl().getUrl()).apply(options).into(hotImageThree);
        hotTextThree.setText(haiBaoInfoThree.getTitle());
    }

    /**
     * Mirrors initHots for the jingxuan slots, reading from jingxuanInfos.
     */
    private void initJingxuan() {
        if (jingxuanInfos.size() < 3) {
            return;
        }
        RequestOptions options=new RequestOptions().centerCrop().transform(new GlideRoundTransform(this,10));

        HaiBaoInfo haiBaoInfoOne=jingxuanInfos.get(0);
        ImageView jingxuanImageOne= (ImageView) jingxuanOneAllLL.getChildAt(0);
        TextView jingxuanTextOne= (TextView) jingxuanOneAllLL.getChildAt(1);
        Glide.with(context).load(haiBaoInfoOne.getSmallUrl().getUrl()).apply(options).into(jingxuanImageOne);
        jingxuanTextOne.setText(haiBaoInfoOne.getTitle());

        HaiBaoInfo haiBaoInfoTwo=jingxuanInfos.get(1);
        ImageView jingxuanImageTwo= (ImageView) jingxuanTwoAllLL.getChildAt(0);
        TextView jingxuanTextTwo= (TextView) jingxuanTwoAllLL.getChildAt(1);
        Glide.with(context).load(haiBaoInfoTwo.getSmallUrl().getUrl()).apply(options).into(jingxuanImageTwo);
        jingxuanTextTwo.setText(haiBaoInfoTwo.getTitle());

        HaiBaoInfo haiBaoInfoThree=jingxuanInfos.get(2);
        ImageView jingxuanImageThree= (ImageView) jingxuanThreeAllLL.getChildAt(0);
        TextView jingxuanTextThree= (TextView) jingxuanThreeAllLL.getChildAt(1);
        Glide.with(context).load(haiBaoInfoThree.getSmallUrl().getUrl()).apply(options).into(jingxuanImageThree);
        jingxuanTextThree.setText(haiBaoInfoThree.getTitle());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here, so the activity finishes only through the dialog's neutral
        // button; every other key falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showHaopingDialog();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm button opens this app's store page, the cancel button only dismisses, and the
     * neutral button finishes the activity.
     */
    private void showHaopingDialog() {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitle("提示");
        dialog.setContentText("您确定退出吗？");
        dialog.setConfirmButton("去好评", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                try {
                    // If no installed app handles the market: URI, startActivity throws
                    // ActivityNotFoundException, which is caught below and shown as a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Needed because the store opens in a separate task.
                    goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goMarket);
                } catch (Exception e) {
                    Toast.makeText(RecommendActivity.this, "软件可能还没在相应应用商店上线，上线后再好评吧", Toast.LENGTH_SHORT).show();
                }
            }
        }).setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).setNeutralButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                RecommendActivity.this.finish();
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    //判断权限
    void checkPermisson() {
        // Requests both storage permissions together when either is missing; request code 1 is not
        // checked in the callback.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                    {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1);
        }
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are read in the requested order, read then write. An empty array, as happens
        // when the request is interrupted, shows no toast.
        if (grantResults.length >= 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] !=
                PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "您拒绝了储存权限,部分功能将受限制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each slot view maps to a fixed index from 0 to 2 in its section, and right_btn opens
     * SearchActivity.
     */
    @Override
    @OnClick({R.id.right_btn, R.id.hot_one_all, R.id.hot_two_all, R.id.hot_three_all, R.id.jingxuan_one_all, R.id.jingxuan_two_all, R.id.jingxuan_three_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.hot_one_all:
                toIntent(HOT_TYPE,0);
                break;
            case R.id.hot_two_all:
                toIntent(HOT_TYPE,1);
                break;
            case R.id.hot_three_all:
                toIntent(HOT_TYPE,2);
                break;
            case R.id.jingxuan_one_all:
                toIntent(JINGXUAN_TYPE,0);
                break;
            case R.id.jingxuan_two_all:
                toIntent(JINGXUAN_TYPE,1);
                break;
            case R.id.jingxuan_three_all:
                toIntent(JINGXUAN_TYPE,2);
                break;
            default:
                break;
        }
    }
    /**
     * An index past the list's end does nothing. For example, tapping a hot slot before its query
     * has returned finds hotInfos empty, leaves haiBaoInfo null and returns.
     */
    void toIntent(int type,int position){
        HaiBaoInfo haiBaoInfo=null;
        if(type==HOT_TYPE){
            if (hotInfos.size() > position) {
                haiBaoInfo=hotInfos.get(position);
            }
        } else if (type == JINGXUAN_TYPE) {
            if (jingxuanInfos.size() > position) {
                haiBaoInfo=jingxuanInfos.get(position);
            }
        } else {
            if (bannerInfos.size() > position) {
                haiBaoInfo=bannerInfos.get(position);
            }
        }
        if (haiBaoInfo == null) {
            return;
        }
        // The detail screen receives every field as an extra instead of the record itself.
        Intent intent = new Intent(context, HaiBaoDetailActivity.class);
        intent.putExtra("title", haiBaoInfo.getTitle());
        intent.putExtra("id", haiBaoInfo.getObjectId());
        intent.putExtra("imageOneUrl", haiBaoInfo.getTempUrl().getUrl());
        intent.putExtra("imageTwoUrl", haiBaoInfo.getDetaliUrl().getUrl());
        intent.putExtra("makeUrl", haiBaoInfo.getMakeUrl().getUrl());
        // userNumber is converted with String.valueOf and sent as a String.
        intent.putExtra("userNumber", String.valueOf(haiBaoInfo.getUserNumber()));
        intent.putExtra("category", haiBaoInfo.getCategory());
        intent.putExtra("visible", haiBaoInfo.isVisible());
        intent.putExtra("isHot", haiBaoInfo.isHot());
        intent.putExtra("isBanner", haiBaoInfo.isBanner());
        intent.putExtra("isJingxuan", haiBaoInfo.isJingxuan());
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view still shown when the activity ends.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Each call creates a new NativeExpressAD and requests one ad; the results arrive through the
     * listener methods below.
     */
    private void refreshAd() {
        nativeExpressAD = new NativeExpressAD(RecommendActivity.this, new ADSize(ADSize.MATCH_PARENT,
                ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID",
                RecommendActivity.this);
        //设置视频的自动播放策略
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());

        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
        // When no ad is available, a new request is made at once.
        refreshAd();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A loaded ad is shown only when the "ads" key exists and "ali" is not true; otherwise it
        // is never added to the container.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
        if (!sharedPreferencesUtil.contain("ads")) {
            return;
        }
        boolean isAli = (Boolean) sharedPreferencesUtil.getSharedPreference("ali", false);
        if (isAli) {
            return;
        }
        Log.i("Main", "onADLoaded: " + list.size());
        // The previous ad view is destroyed and the container emptied, so the container holds only
        // the new view.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // loadAD(1) asked for one ad, so only the first view is used; the result of render comes
        // back through onRenderSuccess or onRenderFail.
        nativeExpressADView = list.get(0);
        container.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A failed render starts a full new load rather than rendering again.
        refreshAd();
    }

    /**
     * Nothing is done on a successful render or on any of the exposure, click, close or overlay
     * events below.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
