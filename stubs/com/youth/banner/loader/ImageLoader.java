// Stand-in for the banner library's ImageLoader: the app's loader puts each banner picture into its ImageView (not the real library).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
