/*
 * Fixed tables of resource ids used as picker choices: text colours, circle drawables and text
 * backgrounds. Entries are R ids, not ARGB values, so they must be resolved through Resources
 * before use.
 */
package com.seldano.cardmade.util;

import com.seldano.cardmade.R;

public class AppConstants {
    /**
     * Nine colour resource ids, the same count as circleDrawableColors.
     */
    public static final int[] fontColors = {R.color.black, R.color.white, R.color.color_3, R.color.color_4,
            R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8, R.color.color_9};

    public static final int[] circleDrawableColors = {R.drawable.circle_color_1, R.drawable.circle_color_2,
            R.drawable.circle_color_3, R.drawable.circle_color_4, R.drawable.circle_color_5,
            R.drawable.circle_color_6, R.drawable.circle_color_7, R.drawable.circle_color_8,
            R.drawable.circle_color_9};

    public static final int[] textBgs = {R.drawable.text_bg_1, R.drawable.text_bg_2, R.drawable.text_bg_3};
}
