/*
 * Fills the image and clickable area fields of MyCollectionAdapter's row holder from the inflated
 * layout, and clears them on unbind. Both views are required, so a missing id fails when the
 * holder is created. Nulling the target makes a repeated unbind throw.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class MyCollectionAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.HuaZhanHolder target;

  @UiThread
  public MyCollectionAdapter$HuaZhanHolder_ViewBinding(MyCollectionAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    // The ids have to be present in adapter_mycollection, the layout this holder is inflated from.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdapter.HuaZhanHolder target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
  }
}
