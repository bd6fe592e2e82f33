/*
 * Binds the eight view fields of TemplateDetailActivity by id and sends clicks on the back and
 * start buttons to its onClick, which switches on the view id. Only those two views get listeners,
 * and references to them are kept so unbind can detach them. unbind nulls every field and works
 * once; a second call throws.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
  private TemplateDetailActivity target;

  private View view2131296318;

  private View view2131296623;

  @UiThread
  public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target) {
    // With no root given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    // A required lookup throws when the id is missing from the layout, and its message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296318 = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.cardFrontIV = Utils.findRequiredViewAsType(source, R.id.card_front, "field 'cardFrontIV'", ImageView.class);
    target.cardBackIV = Utils.findRequiredViewAsType(source, R.id.card_back, "field 'cardBackIV'", ImageView.class);
    target.userNumberTV = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumberTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_made, "field 'startMadeBT' and method 'onClick'");
    target.startMadeBT = Utils.castView(view, R.id.start_made, "field 'startMadeBT'", Button.class);
    view2131296623 = view;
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
    TemplateDetailActivity target = this.target;
    // The first unbind sets target to null, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.back = null;
    target.rightBtn = null;
    target.line1 = null;
    target.cardFrontIV = null;
    target.cardBackIV = null;
    target.userNumberTV = null;
    target.startMadeBT = null;

    // Only the two clickable views had listeners, so only those are detached.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
