/*
 * Shows the user's collected items as rounded, center-cropped images. Tapping one opens the poster
 * detail screen, passing only the item id and a marker that it came from the collection. One
 * RequestOptions object is built in the constructor and reused for every row's Glide load. Click
 * handling reads the row index from the view tag at click time.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.HaiBaoDetailActivity;
import com.seldano.cardmade.bean.CollectionInfo;
import com.seldano.cardmade.util.GlideRoundTransform;

import java.util.ArrayList;

public class MyCollectionAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<CollectionInfo> infos;
    private Context context;
    RequestOptions myOptions;

    public MyCollectionAdapter(Context context, ArrayList<CollectionInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        // The options are built once here, so every bind applies the same crop and rounded
        // transform without allocating new options.
        myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context,10));
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_mycollection, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds, because onCreateViewHolder creates only this holder type.
        HuaZhanHolder huaZhanHolder = (HuaZhanHolder) holder;
        CollectionInfo mInfo = infos.get(position);

        Glide.with(context).load(mInfo.getImageUrl()).apply(myOptions).into(huaZhanHolder.templateImage);

        huaZhanHolder.viewAll.setTag(position);
        huaZhanHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag set in the latest bind, so a recycled row opens the
                // item it currently shows.
                int position = (int) v.getTag();
                CollectionInfo mInfo = infos.get(position);

                Intent intent = new Intent(context,HaiBaoDetailActivity.class);

                // Unlike the template lists, only the id and the "collection" source marker are
                // sent. The detail screen gets no title or urls from here.
                intent.putExtra("id", mInfo.getId());
                intent.putExtra("from","collection");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, matching the single holder kind.
        return 0;
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
