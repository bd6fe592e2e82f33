/*
 * Shows the thumbnail of a saved image and offers four actions: going back, returning to the main
 * screen, picking a picture from the gallery, and sharing the saved file through the system share
 * sheet. The file path arrives as an intent extra under PATH_KEY and is read in initView, which
 * also starts a native express ad request. Ad results come back to this activity. onADLoaded
 * places the first ad in the container only when two preference checks allow it, while onNoAD and
 * onRenderFail each start a fresh request. The current ad view is destroyed when it is replaced
 * and when the activity is destroyed.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldano.cardmade.R;
import com.seldano.cardmade.util.Share;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class SaveSuccessActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {

    /**
     * The extra key a caller must use to pass the saved image's path to this screen.
     */
    public static final String PATH_KEY="image_path";

    /**
     * Holds the empty string only until initView overwrites it with the extra, which is null if
     * the caller omitted it.
     */
    private String imagePath="";

    @BindView(R.id.thumb_image)
    ImageView thumbImage;

    @BindView(R.id.adsall)
    RelativeLayout container;

    @Override
    public int getLayout() {
        return R.layout.activity_save_success;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.icon_home;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.save_success_title);
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        imagePath=getIntent().getStringExtra(PATH_KEY);
        // Glide loads the file at imagePath into the thumbnail asynchronously, so the thumbnail
        // can appear after initView returns.
        Glide.with(context).load(imagePath).into(thumbImage);
        // The ad request starts last, after the path is read and the thumbnail load has begun.
        refreshAd();
    }

    @OnClick({R.id.back,R.id.right_btn,R.id.go_to_share,R.id.go_to_photo})
    @Override
    public void onClick(View v) {
        // Only the four ids listed in @OnClick reach this method, and each branch handles one of
        // them.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_btn:
                //首页事件
                Intent intent=new Intent(SaveSuccessActivity.this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.go_to_photo:
                //打开相册
                Intent intent1=new Intent(Intent.ACTION_PICK,null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, 1);
                break;
            case R.id.go_to_share:
                //分享到应用
                File saveFile=new File(imagePath);
                Uri uri;
                //Android 7.0 及以上使用 FileProvider
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri= FileProvider.getUriForFile(SaveSuccessActivity.this, "com.seldano.haibaomade.provider", saveFile);
                } else {
                    uri=Uri.fromFile(saveFile);
                }

                // 构建分享
                Share share = new Share.Builder(SaveSuccessActivity.this)

                        .setContentType("image/*")
                        .setShareFileUri(uri)
                        .setTitle("Share")
                        .build();

                // 调用文件分享
                share.shareBySystem();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view that is still attached; no ad may ever have loaded, hence the null
        // check.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
    /**
     * Replaced by a new loader on every refreshAd call, including each retry from onNoAD and
     * onRenderFail.
     */
    private NativeExpressAD nativeExpressAD;
    private void refreshAd() {
        // The ad is sized to the full width with a wrapped height, and this activity receives
        // every listener callback.
        nativeExpressAD = new NativeExpressAD(this, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);

        // Video ads autoplay only on Wi-Fi, and muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for a single ad, which is why onADLoaded uses only ads.get(0).
        nativeExpressAD.loadAD(1);

    }
    private NativeExpressADView nativeExpressADView;
    @Override
    public void onNoAD(AdError adError) {
        Log.d("SaveSuccessActivity",adError.getErrorMsg()+adError.getErrorCode());
        // Each no-ad result immediately issues a fresh request through refreshAd.
        refreshAd();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        SharedPreferencesUtil sp=new SharedPreferencesUtil(context);
        Log.i("Main", "onADLoaded: " + ads.size());
        // The ad is shown only when the "ads" key exists and "ali" is false; if either check
        // fails, the new ad is neither attached nor rendered and the container is left as it was.
        if(!sp.contain("ads"))
        {
            return;
        }
        if ((boolean)sp.getSharedPreference("ali",false)) {
            return;
        }
        // The previous ad view is destroyed before it is replaced, so only one ad view is live at
        // a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // The container is emptied before the new view is added, so it never holds two ads.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = ads.get(0);
        container.addView(nativeExpressADView);
        // render reports its outcome through onRenderSuccess or onRenderFail; only a failure
        // triggers a new request.
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        // A render failure is handled the same way as having no ad: a new loader and a new
        // request.
        refreshAd();
    }
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {}
    @Override
    public void onADExposure(NativeExpressADView adView) {}
    @Override
    public void onADClicked(NativeExpressADView adView) {}
    @Override
    public void onADClosed(NativeExpressADView adView) {}
    @Override
    public void onADLeftApplication(NativeExpressADView adView) {}
    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {}
    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {}
}
