/*
 * Binds SaveSuccessActivity's container and thumbImage fields and connects four views
 * (go_to_photo, go_to_share, back and right_btn) to target.onClick through debouncing listeners.
 * Each of the four views is kept in a field here so unbind can detach it. unbind may be called
 * only once; it nulls the two activity fields and clears all four listeners.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class SaveSuccessActivity_ViewBinding implements Unbinder {
  private SaveSuccessActivity target;

  /**
   * Kept only to remove the listener set on go_to_photo during unbind; the next three fields serve
   * the same purpose for their views.
   */
  private View view2131296449;

  private View view2131296451;

  private View view2131296318;

  private View view2131296568;

  @UiThread
  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this binder
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.adsall, "field 'container'", RelativeLayout.class);
    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'thumbImage'", ImageView.class);
    // This view only gets a listener and fills no activity field, so the failure text names just
    // the method.
    view = Utils.findRequiredView(source, R.id.go_to_photo, "method 'onClick'");
    view2131296449 = view;
    // Debouncing turns a rapid double tap into one onClick call; the activity then switches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_share, "method 'onClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveSuccessActivity target = this.target;
    // Throws on a repeated call, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.thumbImage = null;

    // Listeners are removed before the references are dropped; all four fields are non-null only
    // because the constructor set them.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
