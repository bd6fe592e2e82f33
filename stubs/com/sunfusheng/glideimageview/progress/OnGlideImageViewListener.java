// Stand-in for the GlideImageView library's OnGlideImageViewListener: load progress in percent, completion and the failure if any (not the real library).
package com.sunfusheng.glideimageview.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {
    void onProgress(int percent, boolean isDone, GlideException exception);
}
