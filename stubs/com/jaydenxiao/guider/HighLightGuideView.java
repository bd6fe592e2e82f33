// Stand-in for the guider library's HighLightGuideView: darkens the screen except the target view, shows the guide picture beside it and goes away on a tap (not the real library).
// Style 1 cuts a circle around the target; any other style a rectangle.
package com.jaydenxiao.guider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HighLightGuideView extends View {
    private static final int CIRCLE_STYLE = 1;

    private final Activity activity;
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF targetRect = new RectF();
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];
    private View target;
    private int guideRes;
    private Bitmap guide;
    private int style;

    private HighLightGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        shadePaint.setColor(0xB3000000);
        path.setFillType(Path.FillType.EVEN_ODD);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(HighLightGuideView.this);
            }
        });
    }

    public static HighLightGuideView builder(Activity activity) {
        return new HighLightGuideView(activity);
    }

    public HighLightGuideView addHighLightGuidView(View target, int guideDrawableRes) {
        this.target = target;
        this.guideRes = guideDrawableRes;
        return this;
    }

    public HighLightGuideView setHighLightStyle(int style) {
        this.style = style;
        return this;
    }

    public void show() {
        guide = BitmapFactory.decodeResource(getResources(), guideRes);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getLocationInWindow(ownLocation);
        target.getLocationInWindow(location);
        float left = location[0] - ownLocation[0];
        float top = location[1] - ownLocation[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == CIRCLE_STYLE) {
            float radius = Math.max(targetRect.width(), targetRect.height()) / 2;
            path.addCircle(targetRect.centerX(), targetRect.centerY(), radius, Path.Direction.CW);
        } else {
            path.addRect(targetRect, Path.Direction.CW);
        }
        canvas.drawPath(path, shadePaint);
        if (guide != null) {
            float x = Math.max(0, Math.min(getWidth() - guide.getWidth(), targetRect.centerX() - guide.getWidth() / 2f));
            float y = targetRect.centerY() > getHeight() / 2f ? targetRect.top - guide.getHeight() : targetRect.bottom;
            canvas.drawBitmap(guide, x, y, null);
        }
    }
}
