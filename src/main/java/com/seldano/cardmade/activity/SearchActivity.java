/*
 * Searches posters by title on a Bmob backend and lists the results in a RecyclerView through
 * HaiBaoAdapter. onCreate binds the views, and initView initializes Bmob if needed, attaches the
 * adapter to the infos list and asks for storage permissions. Pressing search first records the
 * typed key as a SearchInfo. If the "ali" preference is not true, it then shows an upgrade dialog
 * and stops. Otherwise it hides the keyboard and calls initData, which replaces infos with the
 * matches or retries once with the "通用" key.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.HaiBaoAdapter;
import com.seldano.cardmade.bean.HaiBaoInfo;
import com.seldano.cardmade.bean.SearchInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener,NativeExpressAD.NativeExpressADListener {


    @BindView(R.id.search_et)
    EditText et_searchEt;

    @BindView(R.id.search_bt)
    Button bt_searchBt;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageButton ib_back;
    @BindView(R.id.right_btn)
    ImageButton ib_rightBtn;


    private boolean isLoadingMore = true;// 是否需要开启加载更多

    private boolean isloading = false;
    private HaiBaoAdapter adapter;
    private boolean isFinished=false;
    /**
     * The adapter holds this same list, so initData clears and refills it in place and then
     * notifies, rather than creating a new adapter.
     */
    private ArrayList<HaiBaoInfo> infos=new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Bmob is initialized only when it has no application context yet, so opening this screen
        // again does not repeat the initialization.
        if(Bmob.getApplicationContext()==null)
        {
            Bmob.initialize(getApplicationContext(), "YOUR_BMOB_APP_KEY");
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new HaiBaoAdapter(this,infos);
        recyclerView.setAdapter(adapter);
        // Permission checking starts after the list is set up; a denial only produces a toast and
        // does not block the search.
        checkPermisson();
        tv_title.setText("搜索");
    }
    /**
     * Used by initData to rename every result, so it must be set before the query's callback runs.
     */
    private String searchKey="通用";
    private void initData(String key) {
        BmobQuery<HaiBaoInfo> query=new BmobQuery<>();
        // Matches posters whose title contains the key, with the newest first, as set by the
        // "-createdAt" ordering.
        query.addWhereContains("title",key);
        query.order("-createdAt");
        query.findObjects(new FindListener<HaiBaoInfo>() {
            @Override
            public void done(List<HaiBaoInfo> list, BmobException e) {
                // Only a successful, non-empty result replaces the list. An error or an empty
                // result retries once with "通用", and a failed "通用" query stops there and leaves
                // the list unchanged.
                if(e==null&&list!=null&&list.size()>0)
                {
                    for (HaiBaoInfo info:list
                            ) {
                        // Titles use searchKey, not the key argument. For example, a search for
                        // "abc" that finds nothing falls back to "通用", and those results are still
                        // titled "abc海报".
                        info.setTitle(searchKey+"海报");
                    }
                    infos.clear();
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                }else if(!"通用".equals(key)) {
                    initData("通用");
                }
            }
        });
    }

    private int countResume=0;


    void checkPermisson() {

        // Both storage permissions are requested together, with request code 1, whenever either
        // one is missing.
        int hasReadExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasReadExternalPermission != PackageManager.PERMISSION_GRANTED
                || hasWritePermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if (grantResults.length >= 2
                && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(SearchActivity.this, "您拒绝了储存权限,部分功能将受限制", Toast.LENGTH_SHORT).show();
        }
    }
    private NativeExpressAD nativeExpressAD;
    private void refreshAd() {
        nativeExpressAD = new NativeExpressAD(this, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for one ad, which is why onADLoaded takes only the first entry.
        nativeExpressAD.loadAD(1);
    }

    private NativeExpressADView nativeExpressADView;
    @Override
    public void onResume()
    {

        super.onResume();
    }

    @Override
    public void onNoAD(AdError adError) {
        refreshAd();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        SharedPreferencesUtil sp=new SharedPreferencesUtil(this);
        // The ad is handled only when the "ads" key exists and "ali" is false; otherwise the call
        // returns before anything is destroyed or rendered.
        if(!sp.contain("ads"))
        {
            return;
        }
        if ((boolean)sp.getSharedPreference("ali",false)) {
            return;
        }
        Log.i("Main", "onADLoaded: " + ads.size());
        // The previous ad view is destroyed before the new one replaces it.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        nativeExpressADView = ads.get(0);
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        // A render failure starts a new ad request, the same as a no-ad result.
        refreshAd();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever ad view is still held; it is null if no ad ever passed the preference
        // checks.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @OnClick({R.id.search_bt, R.id.back, R.id.right_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_bt:
                // The key is saved as a SearchInfo before the upgrade check, so searches blocked
                // by the dialog are recorded too.
                if(et_searchEt != null&&!TextUtils.isEmpty(et_searchEt.getText().toString()))
                {
                    SearchInfo searchInfo=new SearchInfo();
                    searchInfo.setSearchKey(et_searchEt.getText().toString());
                    searchInfo.setCategory("haibao");
                    searchInfo.save();
                }
                // When "ali" is not true, the dialog is shown and the method returns before the
                // keyboard is hidden or any query runs.
                if (!(boolean) new SharedPreferencesUtil(this).getSharedPreference("ali", false)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitle("温馨提示：");
                    sweetAlertDialog.setContentText("搜索功能需要升级到专业版才可以使用哦~");
                    sweetAlertDialog.setCancelButton("放弃", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.setConfirmButton("去升级", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The confirm button opens GoumaiActivity and dismisses the dialog;
                            // the cancel button only dismisses it.
                            Intent intent = new Intent(SearchActivity.this, GoumaiActivity.class);
                            startActivity(intent);
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.show();
                    return;
                }
                // The keyboard is hidden before the text check, so an empty entry still closes it
                // before the toast.
                hintKeyBoard();
                if(et_searchEt != null&&!TextUtils.isEmpty(et_searchEt.getText().toString()))
                {
                    // searchKey is updated before initData so the query's callback names the
                    // results after this key.
                    searchKey=et_searchEt.getText().toString();
                    initData(searchKey);

                }else {
                    Toast.makeText(this,"请输入搜索标题",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            // The right button is bound to this method but has no action here.
            case R.id.right_btn:
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard belonging to the focused view; it does nothing when no view has
     * focus or the view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
