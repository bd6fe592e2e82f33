/*
 * Shows a list of color ints as clickable swatches in a RecyclerView and reports the tapped color
 * to an optional listener. Each row inflates color_picker_item_list, and its color_picker_view
 * gets the color at that position as its background. Either the caller supplies the color list, or
 * the shorter constructor builds one with getDefaultColors. The listener is read only when a click
 * happens, so it can be set or replaced at any time after construction.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldano.cardmade.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    /**
     * Null until setOnColorPickerClickListener is called; while it is null, taps on swatches do
     * nothing.
     */
    private OnColorPickerClickListener onColorPickerClickListener;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Kept as the same list object that was passed in, not a copy; its indexes are the adapter
     * positions, and getItemCount follows its size.
     */
    private List<Integer> colorPickerColors;

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colorPickerColors) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        this.colorPickerColors = colorPickerColors;
    }

    public ColorPickerAdapter(@NonNull Context context) {
        // Resolves the default palette from the same context before handing it to the main
        // constructor.
        this(context, getDefaultColors(context));
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the color list directly, and the color fills the swatch view's
        // whole background.
        holder.colorPickerView.setBackgroundColor(colorPickerColors.get(position));
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        public ViewHolder(View v) {
            super(v);
            colorPickerView = v.findViewById(R.id.color_picker_view);
            // The click listener is attached once per holder. The row is looked up when the click
            // happens through getAdapterPosition, so a recycled holder reports the color of the
            // row it currently shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColorPickerClickListener != null) {
                        onColorPickerClickListener.onColorPickerClickListener(
                                colorPickerColors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Builds two oval ShapeDrawables and stacks them; white is listed first, so LayerDrawable
     * draws it beneath the colored oval. With LayerDrawable's default nested padding, the white
     * layer's 10-pixel padding insets the colored oval by 10 on each side. The view is also made
     * visible.
     */
    private void buildColorPickerView(View v, int colorCode) {
        v.setVisibility(View.VISIBLE);

        ShapeDrawable colorShape = new ShapeDrawable(new OvalShape());
        colorShape.setIntrinsicHeight(20);
        colorShape.setIntrinsicWidth(20);
        colorShape.setBounds(new Rect(0, 0, 20, 20));
        colorShape.getPaint().setColor(colorCode);

        ShapeDrawable white = new ShapeDrawable(new OvalShape());
        white.setIntrinsicHeight(5);
        white.setIntrinsicWidth(5);
        white.setBounds(new Rect(0, 0, 5, 5));
        white.getPaint().setColor(Color.WHITE);
        white.setPadding(10, 10, 10, 10);

        Drawable[] layers = {white, colorShape};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        v.setBackgroundDrawable(layerDrawable);
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    /**
     * Resolves color resources through ContextCompat in a fixed order that becomes the swatch
     * order: 34 entries, with the grey shades after the first 19. Each call builds a new
     * ArrayList, so a caller may change the result without affecting later calls.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colorPickerColors = new ArrayList<>();

        colorPickerColors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.black));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.white));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c5));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c6));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c7));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c8));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c9));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c10));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.c11));
        //灰色
        colorPickerColors.add(ContextCompat.getColor(context, R.color.grey_transparent));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.greyer_transparent));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.greyer_less_transparent));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.greyer_middle_transparent));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.greyer_deep_transparent));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.greyest_transparent));

        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_1));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_2));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_3));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_4));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_5));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_6));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_7));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_8));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_9));

        return colorPickerColors;
    }

    /**
     * The callback receives the resolved color int, not the adapter position.
     */
    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }
}
