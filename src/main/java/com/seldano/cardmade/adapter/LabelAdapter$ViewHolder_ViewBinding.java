/*
 * Fills the image, clickable area and title fields of LabelAdapter's holder from an inflated row,
 * and nulls them on unbind. Each view is required, so a missing id fails the bind when the holder
 * is built. Clearing the target makes a second unbind throw.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class LabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabelAdapter.ViewHolder target;

  @UiThread
  public LabelAdapter$ViewHolder_ViewBinding(LabelAdapter.ViewHolder target, View source) {
    this.target = target;

    // These ids have to exist in the label row layout, because findRequiredViewAsType does not
    // accept a missing view.
    target.myImageShow = Utils.findRequiredViewAsType(source, R.id.my_image_show, "field 'myImageShow'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAdapter.ViewHolder target = this.target;
    // Guard against double unbinding on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageShow = null;
    target.viewAll = null;
    target.title = null;
  }
}
