// Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker): a grid of round swatches around the hue wheel (not the real library).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final int[] colors;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        colors = new int[density];
        setColumnCount(6);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        setPadding(size / 2, 0, size / 2, 0);
        // The stub offers only `density` swatches at full saturation and brightness, evenly spaced
        // in hue (density 8 gives one every 45 degrees), whereas the library's view draws a
        // continuous colour wheel.
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            colors[i] = color;
            View swatch = new View(context);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            addView(swatch, params);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    mark();
                    if (listener != null) listener.onColorSelected(color);
                }
            });
        }
        mark();
    }

    private void mark() {
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors[i]);
            if (colors[i] == selectedColor) circle.setStroke(getChildAt(i).getLayoutParams().width / 10, Color.DKGRAY);
            getChildAt(i).setBackground(circle);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
