/*
 * Binds the search link of the adapter's bottom row holder. The constructor looks the view up by
 * id in the inflated row and stores it in the holder's field. unbind then clears that field and
 * this object's target, so a second unbind throws.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

/**
 * ButterKnife.bind finds this class by the holder's binary name plus the _ViewBinding suffix, so
 * the class name has to keep matching HaiBaoAdapter$BottomViewHolder.
 */
public class HaiBaoAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HaiBaoAdapter.BottomViewHolder target;

  @UiThread
  public HaiBaoAdapter$BottomViewHolder_ViewBinding(HaiBaoAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    target.goToSearch = Utils.findRequiredViewAsType(source, R.id.go_to_search, "field 'goToSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiBaoAdapter.BottomViewHolder target = this.target;
    // The target is cleared first, so an Unbinder can release its views only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goToSearch = null;
  }
}
