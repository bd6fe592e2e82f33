/*
 * Connects a PrivacyDetailActivity to its inflated views. The constructor finds the title text,
 * back button, right button and the about_webview layout by id and stores them in the activity's
 * fields, and it routes a debounced click on the back button to the activity's onClick. unbind
 * undoes this once: it nulls those fields and detaches the listener, and a second call throws.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class PrivacyDetailActivity_ViewBinding implements Unbinder {
  private PrivacyDetailActivity target;

  private View viewBack;

  @UiThread
  public PrivacyDetailActivity_ViewBinding(PrivacyDetailActivity target) {
    // With no root given, the views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDetailActivity_ViewBinding(final PrivacyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    // Kept only so unbind can remove the click listener later.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.aboutWebview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'aboutWebview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDetailActivity target = this.target;
    // The target is cleared first, so it also marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.rightBtn = null;
    target.aboutWebview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
