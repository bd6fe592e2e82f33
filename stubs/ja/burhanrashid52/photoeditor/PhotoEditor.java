// Stand-in for the PhotoEditor library's PhotoEditor (a fork that styles texts from the app's EditInfo): movable, pinchable texts and pictures over the PhotoEditorView's source; a tap on a text hands back its EditInfo; saveImage writes the composed picture (not the real library).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.util.AppConstants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PhotoEditor {
    private final Context context;
    private final PhotoEditorView parentView;
    private final boolean pinchTextScalable;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPhotoEditorListener listener;
    private float textSize = 22;
    private int addedViews;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        pinchTextScalable = builder.pinchTextScalable;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void addText(Typeface typeface, EditInfo editInfo) {
        TextView textView = new TextView(context);
        style(textView, typeface, editInfo);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditTextChangeListener(v, (EditInfo) v.getTag());
                }
            }
        });
        add(textView, ViewType.TEXT);
    }

    public void editText(View view, Typeface typeface, EditInfo editInfo) {
        if (view instanceof TextView && view.getParent() == parentView) {
            style((TextView) view, typeface, editInfo);
        }
    }

    public void addImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        if (parentView.getWidth() > 0 && parentView.getHeight() > 0) {
            imageView.setMaxWidth(parentView.getWidth() / 2);
            imageView.setMaxHeight(parentView.getHeight() / 2);
        }
        imageView.setImageBitmap(bitmap);
        add(imageView, ViewType.IMAGE);
    }

    public RelativeLayout getParentView() {
        return parentView;
    }

    public void saveImage(final String imagePath, final OnSaveListener onSaveListener) {
        int width = parentView.getWidth();
        int height = parentView.getHeight();
        if (width <= 0 || height <= 0) {
            answer(onSaveListener, imagePath, new IllegalStateException("the poster is not laid out yet"));
            return;
        }
        final Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        parentView.draw(new Canvas(picture));
        final Bitmap.CompressFormat format = imagePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                try (OutputStream out = new FileOutputStream(imagePath)) {
                    if (!picture.compress(format, 100, out)) {
                        failure = new IOException("cannot encode " + imagePath);
                    }
                } catch (IOException e) {
                    failure = e;
                }
                answer(onSaveListener, imagePath, failure);
            }
        }).start();
    }

    private void answer(final OnSaveListener onSaveListener, final String imagePath, final Exception failure) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    onSaveListener.onSuccess(imagePath);
                } else {
                    onSaveListener.onFailure(failure);
                }
            }
        });
    }

    private void style(TextView textView, Typeface typeface, EditInfo info) {
        int color = info.getTextColor();
        textView.setText(info.getText());
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, info.getTextSize() > 0 ? info.getTextSize() : textSize);
        int style = info.getTextType() == 1 ? Typeface.BOLD : info.getTextType() == 2 ? Typeface.ITALIC : Typeface.NORMAL;
        textView.setTypeface(typeface != null ? Typeface.create(typeface, style) : Typeface.defaultFromStyle(style));
        if (info.getTextBg() >= 0 && info.getTextBg() < AppConstants.textBgs.length) {
            textView.setBackgroundResource(AppConstants.textBgs[info.getTextBg()]);
        } else {
            textView.setBackground(null);
        }
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        int horizontal = info.getTextAligment() == 0 ? Gravity.LEFT
                : info.getTextAligment() == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        textView.setGravity(horizontal | Gravity.CENTER_VERTICAL);
        textView.setTag(info);
    }

    private void add(final View view, ViewType type) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each view goes in bare, with no frame or close button, so nothing here ever removes one
        // and onRemoveViewListener is never called; the library wraps each added view in a frame
        // whose close icon removes it.
        parentView.addView(view, params);
        view.setOnTouchListener(new Mover(type));
        addedViews++;
        if (listener != null) {
            listener.onAddViewListener(type, addedViews);
        }
    }

    /**
     * Only dragging, pinch scaling and taps are handled here, with no two-finger rotation, while
     * the library's touch listener also rotates the view.
     */
    private class Mover implements View.OnTouchListener {
        private final ViewType type;
        private final GestureDetector taps;
        private final ScaleGestureDetector pinch;
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private View view;
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean moving;

        Mover(ViewType type) {
            this.type = type;
            taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    view.performClick();
                    return true;
                }
            });
            pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (Mover.this.type == ViewType.TEXT && !pinchTextScalable) {
                        return false;
                    }
                    float scale = Math.max(0.3f, Math.min(5f, view.getScaleX() * detector.getScaleFactor()));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            view = v;
            pinch.onTouchEvent(event);
            taps.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getTranslationX();
                    startY = v.getTranslationY();
                    moving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!moving && Math.hypot(dx, dy) > touchSlop) {
                        moving = true;
                        if (listener != null) {
                            listener.onStartViewChangeListener(type);
                        }
                    }
                    if (moving && !pinch.isInProgress()) {
                        v.setTranslationX(startX + dx);
                        v.setTranslationY(startY + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moving && listener != null) {
                        listener.onStopViewChangeListener(type);
                    }
                    moving = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
