/*
 * Feeds a fixed list of five mipmap icons to an AdapterView, one ImageView item per entry in
 * labels. getView reuses a recycled row when it is given one and only swaps its image, so every
 * row must come from adapter_grid_label and contain a label_image view.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seldano.cardmade.R;

public class GridAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView read this static array on every call, so it alone decides what
     * every GridAdapter shows.
     */
    public static int[] labels = {R.mipmap.collection_fill, R.mipmap.start_make, R.mipmap.sajiaopk_publish,
            R.mipmap.icon_home, R.mipmap.icon_search};

    private final LayoutInflater inflater;

    public GridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids run from 0 to 4.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.adapter_grid_label, parent, false);
        ((ImageView) view.findViewById(R.id.label_image)).setImageResource(labels[position]);
        return view;
    }
}
