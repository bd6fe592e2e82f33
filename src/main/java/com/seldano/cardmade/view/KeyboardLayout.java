/*
 * FrameLayout that judges whether the soft keyboard is showing from how much of the root view the
 * visible window frame leaves uncovered, and tells one listener when that state or height changes.
 * The watcher runs on every layout pass, but only while the view is attached.
 */
package com.seldano.cardmade.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {
    private KeyboardLayoutListener listener;
    /**
     * Last reported values; each pass compares against them so repeated layouts with the same
     * result stay silent.
     */
    private boolean keyboardActive;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener watcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            int covered = screenHeight - visible.bottom;
            // Covering more than a quarter of the root counts as the keyboard: with a 2000 px root
            // and visible bottom at 1200, 800 > 500 gives height 800, while a 100 px bar gives
            // inactive and 0.
            boolean active = covered > screenHeight / 4;
            int height = active ? covered : 0;
            if (active != keyboardActive || height != keyboardHeight) {
                keyboardActive = active;
                keyboardHeight = height;
                if (listener != null) {
                    listener.onKeyboardStateChanged(active, height);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the watcher does not stay registered after detach.
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
