/*
 * Wires a GoumaiActivity to its layout: it looks up the price and status text views and the pay
 * button, and routes the button's clicks to the activity's onClick. The button is also kept in
 * view2131296522 so that unbind can detach the listener after clearing the fields. unbind works
 * only once.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class GoumaiActivity_ViewBinding implements Unbinder {
  private GoumaiActivity target;

  private View view2131296522;

  @UiThread
  public GoumaiActivity_ViewBinding(GoumaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoumaiActivity_ViewBinding(final GoumaiActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
    // Looked up as a plain View first because it serves both the payBt field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.pay_bt, "field 'payBt' and method 'onClick'");
    target.payBt = Utils.castView(view, R.id.pay_bt, "field 'payBt'", Button.class);
    view2131296522 = view;
    // The wrapper hands each accepted click to target.onClick, which checks the id again before
    // paying.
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
    GoumaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.payStatus = null;
    target.payBt = null;

    // Removing the listener drops its hold on the activity captured in the constructor.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
