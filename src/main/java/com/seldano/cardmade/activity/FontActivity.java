/*
 * Lists fonts fetched from the Bmob backend, newest first. Because isProgress returns true,
 * BaseActivity shows the loading dialog before initView starts the query. The query callback hides
 * the dialog whatever the outcome.
 */
package com.seldano.cardmade.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.FontAdapter;
import com.seldano.cardmade.bean.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体
 */
public class FontActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter in initView and filled in place by the query callback.
     */
    private final ArrayList<FontInfo> infos = new ArrayList<>();
    private FontAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_font;
    }

    @Override
    public String getBarTitle() {
        return "字体";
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
        return true;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached with the empty list first, so the RecyclerView has it before any
        // data arrives.
        adapter = new FontAdapter(this, infos);
        recyclerView.setAdapter(adapter);
        BmobQuery<FontInfo> query = new BmobQuery<FontInfo>();
        // The leading minus sorts by createdAt in descending order.
        query.order("-createdAt");
        query.findObjects(new FindListener<FontInfo>() {
            @Override
            public void done(List<FontInfo> list, BmobException e) {
                hideDialogLoading();
                // Rows are appended to the list given to the adapter, then notifyDataSetChanged
                // redraws them. An error shows its message, and an empty result shows a no-fonts
                // toast.
                if (e == null && list != null && list.size() > 0) {
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(FontActivity.this, e != null ? "字体加载失败: " + e.getMessage() : "暂时没有字体",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
