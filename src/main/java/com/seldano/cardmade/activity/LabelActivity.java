/*
 * Lists labels fetched from Bmob in a three-column grid, loading them in pages of COUNT, newest
 * first, as the user scrolls. It also offers a title search, which runs only when the "ali"
 * preference is true. initView sets up the grid and the scroll listener, then requests the first
 * page. initData appends each page to infos, the list the adapter shows, and isLoadingMore decides
 * whether scrolling may request another page. search replaces infos with its matches and turns
 * paging off. Load failures show a toast for later pages and a retry dialog for the first.
 */
package com.seldano.cardmade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.LabelAdapter;
import com.seldano.cardmade.bean.LabelInfo;
import com.seldano.cardmade.bean.SearchInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */

public class LabelActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LabelAdapter adapter;
    /**
     * True when scrolling may request another page. The scroll listener clears it before each
     * request. A full page or a failed later page sets it back to true. A short page, an empty
     * later page or a search result leaves it false.
     */
    private boolean isLoadingMore = true;
    /**
     * Backing list shared with the adapter. Pages are appended to it and search replaces its
     * contents, so the adapter must be notified after each change.
     */
    private ArrayList<LabelInfo> infos = new ArrayList<>();
    /**
     * Page size; a page shorter than this is taken as the last one.
     */
    private static final int COUNT = 21;
    private String mTitle;
    @BindView(R.id.search_bt)
    Button searchBt;
    @BindView(R.id.search_et)
    EditText searchEt;
    @Override
    public void initView() {
        // Initialises the Bmob SDK only when no application context is registered yet, so the
        // queries below have a client.
        if(Bmob.getApplicationContext() == null){
            Bmob.initialize(getApplicationContext(), "YOUR_BMOB_APP_ID");
        }
        // Three columns per row; the scroll check below compares item positions, not rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);


        recyclerView.setLayoutManager(layoutManager);
        //设置item间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.item_margin)));

        adapter = new LabelAdapter(infos,this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最后一个可见item的位置，用来判断是否要加载下一页
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 获取recyclerview的item总数
                int totalItemCount = layoutManager.getItemCount();
                // Fires on a downward scroll once the last visible position is within nine items
                // of the end. For example, with 21 items loaded it fires once position 12 is
                // visible. The skip is the current item count, so the next page starts right after
                // what is shown.
                if (lastVisibleItem >= totalItemCount - 9 && dy > 0) {
                    Log.d("LabelActivity", "loading more...." + isLoadingMore);
                    // Cleared before the request so that further scroll events wait for this
                    // page's result.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("LabelActivity", "loading more....");
                        initData(totalItemCount, COUNT);
                    }
                }
            }
        });
        // Requests the first page, 21 labels starting at position 0.
        initData(0, COUNT);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_label;
    }

    @Override
    public String getBarTitle() {
        return "标签";
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * Fetches up to limit labels after skipping skip, newest first, and appends them to infos on
     * success. skip separates the first load from later pages: errors on a later page show only a
     * toast. A failed or empty first load opens an error dialog whose retry clears infos and
     * starts again from 0.
     */
    private void initData(final int skip, int limit) {
        BmobQuery<LabelInfo> query = new BmobQuery<LabelInfo>();
        query.setLimit(limit);
        query.setSkip(skip);
        //按照时间降序
        query.order("-createdAt");
        query.findObjects(new FindListener<LabelInfo>() {
            @Override
            public void done(List<LabelInfo> object, BmobException e) {
                // An empty list goes to the failure branch, which ends paging on a later page or
                // shows the dialog on the first load.
                if (e == null && object != null && object.size() > 0) {
                    infos.addAll(object);
                    adapter.notifyDataSetChanged();
                    isLoadingMore = true;
                    // A short page, for example 15 of 21, means the server has no more rows, so
                    // paging stops.
                    if (object.size() < COUNT) {
                        isLoadingMore = false;
                    }
                } else {
                    //加载更多失败时轻提示，刷新失败弹框提示错误
                    if(skip != 0){
                        // A failed page loads again on the next scroll; an empty one ends the list.
                        isLoadingMore = e != null;
                        Toast.makeText(LabelActivity.this,"网络可能出了问题哦",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SweetAlertDialog dialog = new SweetAlertDialog(LabelActivity.this,
                            SweetAlertDialog.ERROR_TYPE);
                    // e is null when the first query succeeded but returned nothing, so there is
                    // then no exception message to show.
                    dialog.setContentText(e != null ? e.getMessage() : "");
                    dialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Clears the list before reloading so the retried first page is not
                            // appended after rows from an earlier load.
                            infos.clear();
                            initData(0,COUNT);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
    /**
     * Handles the search button. Non-empty text is saved as a SearchInfo with category "label"
     * before the upgrade check, so attempts are recorded even when searching is refused.
     */
    @OnClick(R.id.search_bt)
    public void onClick() {

        if(searchEt != null && !TextUtils.isEmpty(searchEt.getText().toString())){
            //记录搜索内容
            SearchInfo info = new SearchInfo();
            info.setSearchKey(searchEt.getText().toString());
            info.setCategory("label");
            info.save();
        }

        // Reads the "ali" flag from shared preferences with false as the default, so searching
        // stays locked until the flag is set to true.
        boolean isAli = (boolean) new SharedPreferencesUtil(context).getSharedPreference("ali", false);
        if(!isAli){
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitle("温馨提示：");
            dialog.setContentText("搜索功能需要升级到专业版才可以使用哦~");
            dialog.setCancelButton("放弃", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dialog.dismissWithAnimation();
                }
            });
            dialog.setConfirmButton("去升级", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    Intent intent = new Intent(LabelActivity.this,GoumaiActivity.class);
                    startActivity(intent);
                    dialog.dismissWithAnimation();

                }
            });
            dialog.show();
        }else {
            // Hides the soft keyboard before the query so the results grid is not covered.
            hintKeyBoard();
            if(searchEt != null && !TextUtils.isEmpty(searchEt.getText().toString())){
                search(searchEt.getText().toString());
            }else {
                Toast.makeText(this,"请输入搜索标题",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Queries labels whose title contains text, with no paging or order set, and replaces infos
     * with a non-empty result. A query error and an empty result share one dialog, which also
     * offers a feedback screen.
     */
    private void search(String text) {
        BmobQuery<LabelInfo> query = new BmobQuery<LabelInfo>();
        //只查询title字段中包含搜索内容的标签
        query.addWhereContains("title", text);
        query.findObjects(new FindListener<LabelInfo>() {
            @Override
            public void done(List<LabelInfo> list, BmobException e) {
                if(e == null && list != null && list.size() > 0){
                    // The results replace the paged list rather than being appended to it.
                    infos.clear();
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The results are the whole list: scrolling loads no unfiltered pages.
                    isLoadingMore = false;
                }else {
                    final SweetAlertDialog dialog = new SweetAlertDialog(LabelActivity.this,
                            SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitle("提示");
                    // Shows the exception message on an error, otherwise the no-match text for an
                    // empty result.
                    dialog.setContentText(e != null ? e.getMessage() : "没有搜索到哦,可以反馈给我们，我们会第一时间联系您");
                    dialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismissWithAnimation();
                        }
                    });
                    dialog.setNeutralButton("去反馈", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismissWithAnimation();
                            Intent intent = new Intent(LabelActivity.this,AdviceActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Pairs with MobclickAgent.onPause below to mark the span during which this screen is shown,
     * for analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; with no focused view it does nothing.
     */
    public void hintKeyBoard() {
//拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
//如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
//拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
//表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
