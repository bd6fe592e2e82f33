/*
 * Reads the screen size in pixels from display metrics and formats colours as text.
 */
package com.seldano.cardmade.util;

import android.content.Context;

public class Utils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String colorToString(int color) {
        // Eight hex digits including alpha: opaque red 0xFFFF0000 gives "#FFFF0000", since
        // negative ints print unsigned.
        return String.format("#%08X", color);
    }
}
