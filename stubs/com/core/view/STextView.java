// Stand-in for the text-effects library's STextView (com.core): a TextView that draws its text once per DrawData layer (not the real library).
package com.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.core.data.DrawData;
import com.core.data.LayerData;
import com.core.data.ShaderLinearParam;
import com.core.data.ShaderParam;

import java.util.ArrayList;
import java.util.List;

public class STextView extends TextView {
    private DrawData data;
    private boolean vertical;
    private int maxRows = Integer.MAX_VALUE;

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(DrawData data) {
        this.data = data;
        invalidate();
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        requestLayout();
        invalidate();
    }

    public Bitmap getBitmap() {
        if (getWidth() == 0 || getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The text's lines as columns, each going on in a next column past the rows that fit the height. */
    private String[] columns() {
        List<String> columns = new ArrayList<>();
        for (String line : getText().toString().split("\n")) {
            int start = 0;
            for (int i = 0, row = 0; i < line.length(); i = line.offsetByCodePoints(i, 1), row++) {
                if (row > 0 && row % maxRows == 0) {
                    columns.add(line.substring(start, i));
                    start = i;
                }
            }
            columns.add(line.substring(start));
        }
        return columns.toArray(new String[0]);
    }

    private float columnWidth() {
        float width = 0;
        for (String column : columns()) {
            for (int i = 0; i < column.length(); i = column.offsetByCodePoints(i, 1)) {
                width = Math.max(width, getPaint().measureText(column, i, column.offsetByCodePoints(i, 1)));
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!vertical) return;
        int space = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        maxRows = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : Math.max(1, space / getLineHeight());
        int rows = 0;
        for (String column : columns()) {
            rows = Math.max(rows, column.codePointCount(0, column.length()));
        }
        int width = (int) Math.ceil(columnWidth() * columns().length) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        int height = rows * getLineHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private static class Run {
        final String text;
        final float x;
        final float y;

        Run(String text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    private List<Run> runs() {
        List<Run> runs = new ArrayList<>();
        float left = getCompoundPaddingLeft();
        float boxWidth = getWidth() - left - getCompoundPaddingRight();
        float boxHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        String text = getText().toString();
        if (vertical) {
            String[] columns = columns();
            float columnWidth = columnWidth();
            float lineHeight = getLineHeight();
            int rows = 0;
            for (String column : columns) rows = Math.max(rows, column.codePointCount(0, column.length()));
            float top = getCompoundPaddingTop() + gravityOffset(boxHeight - rows * lineHeight);
            left += (boxWidth - columnWidth * columns.length) / 2;
            float ascent = -getPaint().getFontMetrics().ascent;
            for (int c = 0; c < columns.length; c++) {
                String column = columns[c];
                int row = 0;
                for (int i = 0; i < column.length(); i = column.offsetByCodePoints(i, 1), row++) {
                    String ch = column.substring(i, column.offsetByCodePoints(i, 1));
                    float x = left + c * columnWidth + (columnWidth - getPaint().measureText(ch)) / 2;
                    runs.add(new Run(ch, x, top + row * lineHeight + ascent));
                }
            }
            return runs;
        }
        Layout layout = getLayout();
        if (layout == null) return runs;
        float top = getCompoundPaddingTop() + gravityOffset(boxHeight - layout.getHeight());
        for (int line = 0; line < layout.getLineCount(); line++) {
            String part = text.substring(layout.getLineStart(line), layout.getLineVisibleEnd(line));
            runs.add(new Run(part, left + layout.getLineLeft(line), top + layout.getLineBaseline(line)));
        }
        return runs;
    }

    private float gravityOffset(float space) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.CENTER_VERTICAL) return space / 2;
        return gravity == Gravity.BOTTOM ? space : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.layers == null) {
            if (!vertical) {
                super.onDraw(canvas);
                return;
            }
            TextPaint paint = paintFor(new LayerData.PaintParam());
            for (Run run : runs()) canvas.drawText(run.text, run.x, run.y, paint);
            return;
        }
        List<Run> runs = runs();
        for (LayerData layer : data.layers) {
            if (layer == null || layer.paintParam == null) continue;
            TextPaint paint = paintFor(layer.paintParam);
            for (Run run : runs) {
                canvas.drawText(run.text, run.x, run.y, paint);
            }
        }
    }

    private TextPaint paintFor(LayerData.PaintParam param) {
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        float dp = getResources().getDisplayMetrics().density;
        paint.setColor(param.color == null ? getCurrentTextColor() : parseColor(param.color));
        if (param.blurParam != null && param.blurParam.radius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(param.blurParam.radius * size, BlurMaskFilter.Blur.valueOf(param.blurParam.blur)));
        }
        if (param.shadowParam != null) {
            paint.setShadowLayer(param.shadowParam.radius * dp, param.shadowParam.x * dp, param.shadowParam.y * dp,
                    parseColor(param.shadowParam.color));
        }
        if (param.stokeParam != null) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(param.stokeParam.width * size);
            paint.setStrokeJoin(param.stokeParam.join == null ? Paint.Join.MITER : Paint.Join.valueOf(param.stokeParam.join));
        }
        paint.setShader(shaderFor(param.shaderParam));
        return paint;
    }

    private Shader shaderFor(ShaderParam param) {
        if (param == null) return null;
        ShaderLinearParam linear = param.linearParam;
        if (linear != null) {
            int[] colors = new int[linear.colors.length];
            for (int i = 0; i < colors.length; i++) colors[i] = parseColor(linear.colors[i]);
            return new LinearGradient(linear.x0 * getWidth(), linear.y0 * getHeight(), linear.x1 * getWidth(),
                    linear.y1 * getHeight(), colors, null, Shader.TileMode.valueOf(linear.tileMode));
        }
        if (param.bitmap != null) {
            return new BitmapShader(param.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        return null;
    }

    private static int parseColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
