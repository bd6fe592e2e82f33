/*
 * Offers a row of text background choices for an EditText: a "无" item for no background, followed
 * by one sample per entry of AppConstants.textBgs. Item positions are one more than background
 * indices, so position 0 maps to -1. Tapping an item calls setCurrentBg, which applies the choice
 * to the EditText at once and redraws every item so that only the chosen one is bold and in the
 * primary colour.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.cardmade.R;
import com.seldano.cardmade.util.AppConstants;

public class TextBgAdapter extends RecyclerView.Adapter<TextBgAdapter.ViewHolder> {
    private final Context context;
    private final EditText editText;
    /**
     * Index into AppConstants.textBgs, or -1 for no background; setCurrentBg keeps it in that
     * range.
     */
    private int currentBg = -1;

    public TextBgAdapter(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    public int getCurrentBg() {
        return currentBg;
    }

    public void setCurrentBg(int currentBg) {
        // Out-of-range input falls back to -1 rather than failing: with five backgrounds, 4 is
        // kept, while 5 or -2 become -1.
        this.currentBg = currentBg >= 0 && currentBg < AppConstants.textBgs.length ? currentBg : -1;
        if (this.currentBg == -1) {
            int white = ContextCompat.getColor(context, R.color.white);
            // With no background, white text gets the transparent2 colour so it stays visible;
            // text of any other colour gets a white background.
            editText.setBackgroundColor(editText.getCurrentTextColor() == white
                    ? ContextCompat.getColor(context, R.color.transparent2) : white);
        } else {
            editText.setBackgroundResource(AppConstants.textBgs[this.currentBg]);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        // Items are 56 by 40 dp turned into pixels; at density 2.0 that is 112 by 80 pixels, with
        // margins of 12 and 16.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (56 * density), (int) (40 * density));
        params.setMargins((int) (6 * density), (int) (8 * density), (int) (6 * density), (int) (8 * density));
        item.setLayoutParams(params);
        item.setGravity(Gravity.CENTER);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Shifts the position by one for the leading no-background item, so position 0 gives -1
        // and position 3 gives textBgs[2].
        final int bg = position - 1;
        TextView item = (TextView) holder.itemView;
        if (bg == -1) {
            item.setText("无");
            item.setBackgroundResource(R.drawable.rounded_border_tv);
        } else {
            item.setText("Aa");
            item.setBackgroundResource(AppConstants.textBgs[bg]);
        }
        // Compared with currentBg, so after a tap every item is redrawn and only one is marked.
        boolean chosen = bg == currentBg;
        item.setTypeface(Typeface.defaultFromStyle(chosen ? Typeface.BOLD : Typeface.NORMAL));
        item.setTextColor(ContextCompat.getColor(context, chosen ? R.color.colorPrimary : R.color.second_title));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentBg(bg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of backgrounds, for the no-background item.
        return AppConstants.textBgs.length + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
