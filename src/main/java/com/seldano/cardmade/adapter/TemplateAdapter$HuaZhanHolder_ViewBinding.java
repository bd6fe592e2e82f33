/*
 * Fills the five view fields of TemplateAdapter's row holder from the inflated template layout,
 * and nulls them on unbind. Every lookup is required, so a layout missing one of these ids fails
 * at holder creation. The target is cleared too, which makes a second unbind throw.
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

public class TemplateAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private TemplateAdapter.HuaZhanHolder target;

  @UiThread
  public TemplateAdapter$HuaZhanHolder_ViewBinding(TemplateAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    // This uses the same ids as the poster adapter's template holder, because both holders inflate
    // adapter_template.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    // The use-count field is bound to the template_sub_title view, so the annotation on
    // TemplateAdapter.HuaZhanHolder and this line must stay in step.
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.template_sub_title, "field 'userNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.HuaZhanHolder target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.top = null;
    target.templateTitle = null;
    target.viewAll = null;
    target.userNumber = null;
  }
}
