/*
 * Shows a list of poster templates as rows in a RecyclerView. Position 39 is swapped for a footer
 * row that opens search. getItemViewType picks the row kind by position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Each template row's click reads the
 * row index back from the view tag and looks it up again in the shared list. It then opens one of
 * two detail screens, depending on the item's direction flag, and passes the item's fields as
 * intent extras.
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
import com.seldano.cardmade.activity.HaiBaoDetailActivity;
import com.seldano.cardmade.activity.HengPingHaiBaoDetailActivity;
import com.seldano.cardmade.activity.SearchActivity;
import com.seldano.cardmade.bean.HaiBaoInfo;

import java.util.ArrayList;

/**
 * The adapter is raw-typed because it returns two holder kinds, so onBindViewHolder tells them
 * apart with instanceof.
 */
public class HaiBaoAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The list reference is held as given, so a change the caller makes shows up at the next bind
     * or count.
     */
    private ArrayList<HaiBaoInfo> infos;
    private Context context;

    public HaiBaoAdapter(Context context, ArrayList<HaiBaoInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }


    @Override
    public int getItemCount() {
        // The count includes index 39. When the list has 40 or more items, that item's data is
        // never shown, because the footer takes its place.
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, and any value other than 1, gets the template layout. Only type 1 gets the
        // footer layout.
        if (viewType == 0) { //载入普通view
            return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_template, parent, false));
        } else if (viewType == 1) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.adapter_item_bottom, parent, false));
        } else {
            return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_template, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders skip the data lookup entirely, so infos.get is only called for template
        // rows.
        if (holder instanceof HuaZhanHolder) {
            HuaZhanHolder holder1 = (HuaZhanHolder) holder;
            HaiBaoInfo mInfo = infos.get(position);
            holder1.templateTitle.setText(mInfo.getTitle());
            // The use count is shown with a Chinese suffix meaning "people have used".
            holder1.userNumber.setText(mInfo.getUserNumber() + "人使用过");
            // When there is no template url object, Glide is given an empty string, so the row
            // still makes a load request, just with no image address.
            String url = "";
            if (mInfo.getTempUrl() != null) {
                url = mInfo.getTempUrl().getUrl();
            }
            Glide.with(context).load(url).into(holder1.templateImage);

            // The position is stored on the view, and the listener reads it back at click time. A
            // recycled holder therefore uses the index from its latest bind, not one captured in
            // an older listener.
            holder1.viewAll.setTag(position);
            holder1.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    HaiBaoInfo mInfo = infos.get(position);
                    Intent intent = null;
                    // Items without the direction flag open HaiBaoDetailActivity, and flagged
                    // items open HengPingHaiBaoDetailActivity. Both branches put the same eleven
                    // extras under the same keys.
                    if (!mInfo.isDirection()) {
                        intent = new Intent(context, HaiBaoDetailActivity.class);
                        intent.putExtra("title", mInfo.getTitle());
                        intent.putExtra("id", mInfo.getObjectId());
                        // A missing url object becomes a null extra rather than an exception, so
                        // the detail screen has to handle a null for each of the three image keys.
                        intent.putExtra("imageOneUrl", mInfo.getTempUrl() != null ? mInfo.getTempUrl().getUrl() : null);
                        intent.putExtra("imageTwoUrl", mInfo.getDetaliUrl() != null ? mInfo.getDetaliUrl().getUrl() : null);
                        intent.putExtra("makeUrl", mInfo.getMakeUrl() != null ? mInfo.getMakeUrl().getUrl() : null);
                        intent.putExtra("userNumber", String.valueOf(mInfo.getUserNumber()));
                        intent.putExtra("category", mInfo.getCategory());
                        intent.putExtra("visible", mInfo.isVisible());
                        intent.putExtra("isHot", mInfo.isHot());
                        intent.putExtra("isBanner", mInfo.isBanner());
                        intent.putExtra("isJingxuan", mInfo.isJingxuan());
                    } else {
                        intent = new Intent(context, HengPingHaiBaoDetailActivity.class);
                        intent.putExtra("title", mInfo.getTitle());
                        intent.putExtra("id", mInfo.getObjectId());
                        intent.putExtra("imageOneUrl", mInfo.getTempUrl() != null ? mInfo.getTempUrl().getUrl() : null);
                        intent.putExtra("imageTwoUrl", mInfo.getDetaliUrl() != null ? mInfo.getDetaliUrl().getUrl() : null);
                        intent.putExtra("makeUrl", mInfo.getMakeUrl() != null ? mInfo.getMakeUrl().getUrl() : null);
                        intent.putExtra("userNumber", String.valueOf(mInfo.getUserNumber()));
                        intent.putExtra("category", mInfo.getCategory());
                        intent.putExtra("visible", mInfo.isVisible());
                        intent.putExtra("isHot", mInfo.isHot());
                        intent.putExtra("isBanner", mInfo.isBanner());
                        intent.putExtra("isJingxuan", mInfo.isJingxuan());
                    }
                    // A plain startActivity call, so the context passed to the constructor is what
                    // launches the detail screen.
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).goToSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 39 becomes the footer. With 50 items, rows 0–38 and 40–49 are templates and row
        // 39 is the search link. With 39 items or fewer, the footer never appears.
        if (position == 39) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The holder's fields are filled by the generated HaiBaoAdapter$HuaZhanHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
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

    /**
     * The footer holder carries only the search text, and its click listener is set again on every
     * bind.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.go_to_search)
        TextView goToSearch;

        BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
