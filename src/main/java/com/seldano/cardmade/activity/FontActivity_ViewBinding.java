/*
 * Binds the recycler_view view of a FontActivity's layout into its recyclerView field, and clears
 * it again in unbind. The one-argument constructor searches the window's decor view. unbind works
 * only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class FontActivity_ViewBinding implements Unbinder {
  private FontActivity target;

  @UiThread
  public FontActivity_ViewBinding(FontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontActivity_ViewBinding(FontActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
