/*
 * Wires AdviceActivity's views. It finds the feedback EditText by id and stores it in adviceEt,
 * and sends submit button clicks to target.onClick through a debouncing listener. unbind undoes
 * both and may run only once.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View view2131296590;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.adviceEt = Utils.findRequiredViewAsType(source, R.id.advice_et, "field 'adviceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceEt = null;

    // Removing the listener drops its reference to the activity.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
