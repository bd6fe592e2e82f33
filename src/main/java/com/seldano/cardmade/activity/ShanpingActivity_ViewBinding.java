/*
 * Binds the allads container of ShanpingActivity by id, searching the window's decor view when no
 * root is given. A missing id makes the lookup throw. unbind clears the field once; a second call
 * throws IllegalStateException.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class ShanpingActivity_ViewBinding implements Unbinder {
  private ShanpingActivity target;

  @UiThread
  public ShanpingActivity_ViewBinding(ShanpingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShanpingActivity_ViewBinding(ShanpingActivity target, View source) {
    this.target = target;

    target.allads = Utils.findRequiredViewAsType(source, R.id.allads, "field 'allads'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShanpingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allads = null;
  }
}
