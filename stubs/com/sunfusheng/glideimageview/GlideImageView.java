// Stand-in for the GlideImageView library's GlideImageView: an ImageView that loads a url through Glide and tells its listener how far the load is (0 while loading, 100 when shown) and how it ended (not the real library).
package com.sunfusheng.glideimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

public class GlideImageView extends ImageView {
    private OnGlideImageViewListener listener;
    private int percent;
    private boolean isDone = true;
    private GlideException error;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestOptions requestOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
    }

    public GlideImageView load(String url, RequestOptions options) {
        final String requested = url;
        percent = 0;
        isDone = false;
        error = null;
        Glide.with(getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                report(0, true, e != null ? e : new GlideException("Failed to load " + requested));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // This stub reports only 0 when a load starts and then 100 or a failure at the
                // end, while the library also reports the download's progress in steps as bytes
                // arrive.
                report(100, true, null);
                return false;
            }
        }).into(this);
        return this;
    }

    public GlideImageView listener(OnGlideImageViewListener listener) {
        this.listener = listener;
        report(percent, isDone, error);
        return this;
    }

    private void report(int percent, boolean isDone, GlideException e) {
        this.percent = percent;
        this.isDone = isDone;
        this.error = e;
        if (listener != null) {
            listener.onProgress(percent, isDone, e);
        }
    }
}
