/*
 * Splash screen that decides whether to show a full-screen splash ad before opening MainActivity.
 * onCreate starts a text shimmer and asks Bmob for one Ads record to refresh the stored "ads"
 * flag. It then checks phone and storage permissions. Either the granted path or the permission
 * callback shows the ad in the allads container when "ads" is present and "ali" is false;
 * otherwise it posts a delayed message. Every route ends at the handler, which starts MainActivity
 * and finishes this screen after the ad is dismissed or fails, or after a fixed wait.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.Ads;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class ShanpingActivity extends Activity implements View.OnClickListener, SplashADListener {
    Shimmer shimmer;
    @BindView(R.id.allads) RelativeLayout allads;
    private String apkUrl = "";
    /**
     * Any message, whatever its what value, opens MainActivity and closes the splash, so each
     * route only needs to post one delayed message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(ShanpingActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    SharedPreferencesUtil spUtil;

    private TextView loginName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = new SharedPreferencesUtil(this);
        // The window flags and the no-title feature are set before setContentView, because
        // requestWindowFeature must come before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        setContentView(R.layout.activity_shanping);
        ButterKnife.bind(this);
        ShimmerTextView shimmerTextView = findViewById(R.id.titanic_tv);
        shimmer = new Shimmer();
        // Sweeps the highlight 15 more times, 3000 ms per sweep, after a 200 ms delay.
        shimmer.setRepeatCount(15).setDuration(3000).setStartDelay(200);
        shimmer.start(shimmerTextView);
        BmobQuery<Ads> query = new BmobQuery<Ads>();
        // The answer arrives asynchronously, so the check in processPermission can read a flag
        // stored by an earlier launch. Only a successful, non-null result changes the flag; an
        // error leaves it untouched.
        query.getObject("sOvrwOOW", new QueryListener<Ads>() {
            @Override
            public void done(Ads adsinfo, BmobException e) {
                if (e == null) {
                    if (adsinfo == null) {
                        Log.d("ShanpingActivity","size is 0");
                        return;
                    }
                    Log.d("ShanpingActivity", "adsinfo.isVisible():"+adsinfo.isVisible());
                    if (adsinfo.isVisible()) {
                        Log.d("ShanpingActivity", "ads from network visible");
                        // The ad checks test whether the "ads" key is present, not its value,
                        // which is why the hidden case removes the key instead of storing false.
                        spUtil.put("ads", true);
                    } else {
                        spUtil.remove("ads");
                    }
                }

            }
        });
        processPermission();
    }

    void processPermission() {
        //进行权限判断
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(ShanpingActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }else {
            // The ad shows only when "ads" exists and "ali" is false or unset; otherwise the main
            // screen opens after 2000 ms.
            if (spUtil.contain("ads") && !(boolean) spUtil.getSharedPreference("ali", false)) {
                allads.setVisibility(View.VISIBLE);
                SplashAD splashAD = new SplashAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", this);
                splashAD.fetchAndShowIn(allads);
            }else {
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Takes the same branch whether or not the permissions were granted, and for any request
        // code, so the splash always moves on after the dialog is answered.
        if (spUtil.contain("ads") && !(boolean) spUtil.getSharedPreference("ali", false)) {
            allads.setVisibility(View.VISIBLE);
            SplashAD splashAD = new SplashAD(this, "YOUR_GDT_APP_ID_2", "YOUR_GDT_SPLASH_POS_ID_2", this);
            splashAD.fetchAndShowIn(allads);
        }else {
            handler.sendEmptyMessageDelayed(1, 2000);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onClick(View v) {

    }

    /**
     * These empty callbacks satisfy SplashADListener; only dismissal and the no-ad case move on to
     * the main screen.
     */
    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADDismissed() {
        // After the ad closes, the wait is a short 500 ms, against 2000 ms when no ad was shown.
        handler.sendEmptyMessageDelayed(1, 500);
        allads.setVisibility(View.GONE);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Hiding the container and posting the usual 2000 ms delay means a failed ad fetch still
        // reaches MainActivity.
        allads.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1, 2000);
        Log.d("ShanpingActivity", adError.getErrorMsg());
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics SDK records this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
