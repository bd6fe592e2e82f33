/*
 * Lists texture images from WenLiInfo items as thumbnails and applies the tapped one as a shader
 * texture on a text view. Each tap loads the full bitmap through Glide and puts a copy into the
 * shader settings of layer 1 of the shared DrawData. It then hands that DrawData to the STextView
 * so it redraws. The adapter changes the DrawData object it was given, so the caller sees the new
 * texture too.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.core.data.DrawData;
import com.core.data.ShaderParam;
import com.core.view.STextView;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.WenLiInfo;

import java.util.ArrayList;

public class WenliAdapter extends RecyclerView.Adapter<WenliAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<WenLiInfo> infos;
    private final STextView textView;
    private final DrawData drawData;

    public WenliAdapter(Context context, ArrayList<WenLiInfo> infos, STextView textView, DrawData drawData) {
        this.context = context;
        this.infos = infos;
        this.textView = textView;
        this.drawData = drawData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wenli, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Kept final so the click listener loads the same file address that the thumbnail shows.
        final String url = infos.get(position).getUrl().getUrl();
        Glide.with(context).load(url).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded again as a Bitmap on each tap, since the thumbnail request only fills the
                // ImageView; quick taps each apply their own texture when their load finishes.
                Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ShaderParam texture = new ShaderParam();
                        // The shader gets its own ARGB_8888 copy rather than the bitmap Glide
                        // delivered.
                        texture.bitmap = resource.copy(Bitmap.Config.ARGB_8888, false);
                        // drawData must hold at least two layers, or get(1) throws; only the
                        // second layer's paint receives the texture.
                        drawData.layers.get(1).paintParam.shaderParam = texture;
                        textView.setData(drawData);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.wenli_image);
        }
    }
}
