// Stand-in for the GlideImageView library's DisplayUtil: dp to pixels (not the real library).
package com.sunfusheng.glideimageview.util;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
