/*
 * Shows the items saved in the "shoucang" preferences file as a two-column grid. initView sets up
 * the grid and an adapter over the shared infos list once. onResume then rebuilds that list from
 * every saved key and value, so items added elsewhere appear whenever the screen comes back. When
 * nothing is saved, the empty text is shown instead.
 */
package com.seldano.cardmade.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.MyCollectionAdapter;
import com.seldano.cardmade.bean.CollectionInfo;
import com.seldano.cardmade.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class MyCollectionActivity extends BaseActivity {
    private static final String COLLECTION_FILE = "shoucang";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_text)
    TextView emptyText;

    /**
     * Owned here and shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter always sees the current items.
     */
    private final ArrayList<CollectionInfo> infos = new ArrayList<>();
    private MyCollectionAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public String getBarTitle() {
        return "我的收藏";
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isback() {
        return false;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing comes from the item_margin dimension, turned into pixels for the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_margin)));
        adapter = new MyCollectionAdapter(this, infos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        infos.clear();
        // Copying into a TreeMap sorts the entries by key, giving a stable order, which getAll
        // alone does not promise.
        Map<String, ?> saved = new TreeMap<>(getSharedPreferences(COLLECTION_FILE, MODE_PRIVATE).getAll());
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            // Each key becomes the item id and its value, turned into text, the image url; a
            // non-string value would appear as its toString form.
            infos.add(new CollectionInfo(entry.getKey(), String.valueOf(entry.getValue())));
        }
        adapter.notifyDataSetChanged();
        // The empty text is checked after every reload, so it hides as soon as one item exists.
        emptyText.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
