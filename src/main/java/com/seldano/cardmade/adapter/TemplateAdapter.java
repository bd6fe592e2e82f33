/*
 * Shows card templates as rows with a title, a usage count and a preview image. Tapping a row
 * opens TemplateDetailActivity with that template's data. Each bind loads the front image with
 * Glide and stores the row index in a view tag. The click handler reads that index back and
 * fetches the item from the shared list.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.TemplateDetailActivity;
import com.seldano.cardmade.bean.TemplateInfo;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<TemplateInfo> infos;
    private Context context;

    public TemplateAdapter(Context context, ArrayList<TemplateInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout and holder type is used, so the cast in onBindViewHolder always holds.
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_template, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder huaZhanHolder = (HuaZhanHolder) holder;
        TemplateInfo mInfo = infos.get(position);
        huaZhanHolder.templateTitle.setText(mInfo.getMessage());
        // The count is followed by a Chinese suffix meaning "people have used".
        huaZhanHolder.userNumber.setText(mInfo.getUserNumber()+"人使用过");

        // When there is no front image object, Glide gets an empty string instead of a url, so the
        // row still requests a load, just without an image address.
        String url = "";
        if (mInfo.getTempUrl()!=null){
            url = mInfo.getTempUrl().getUrl();
        }
        Glide.with(context).load(url).into(huaZhanHolder.templateImage);

        // The position is read back from the tag when clicked, so it reflects the latest bind of a
        // recycled holder.
        huaZhanHolder.viewAll.setTag(position);
        huaZhanHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                TemplateInfo mInfo = infos.get(position);

                Intent intent = new Intent(context,TemplateDetailActivity.class);
                // The type string is parsed to an int for the "position" extra, so a non-numeric
                // type throws NumberFormatException here. For example, "3" gives position 3, and
                // the same "3" is also sent as a string under "type".
                intent.putExtra("position",Integer.parseInt(mInfo.getType()));
                intent.putExtra("title",mInfo.getMessage());
                intent.putExtra("id",mInfo.getObjectId());
                // Missing front or back image objects become null extras, so the detail screen has
                // to accept nulls for both keys.
                intent.putExtra("imageOneUrl",mInfo.getTempUrl()!=null?mInfo.getTempUrl().getUrl():null);
                intent.putExtra("imageTwoUrl",mInfo.getTempBackUrl()!=null?mInfo.getTempBackUrl().getUrl():null);
                intent.putExtra("userNumber",String.valueOf(mInfo.getUserNumber()));
                intent.putExtra("type",mInfo.getType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has type 0, matching the single holder created above.
        return 0;
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.top)
        RelativeLayout top;
        @BindView(R.id.template_title)
        TextView templateTitle;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.template_sub_title)
        TextView userNumber;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
