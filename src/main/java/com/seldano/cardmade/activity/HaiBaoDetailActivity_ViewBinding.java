/*
 * Connects HaiBaoDetailActivity's annotated fields to the views in its layout and sends the clicks
 * of four of them to its onClick. The constructor looks up each view by id under the source root,
 * checks its type and stores it on the target. For back, right_btn, start_made and user_guide it
 * also keeps the view and attaches a listener. unbind reverses all of this and may run only once.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;
import com.sunfusheng.glideimageview.GlideImageView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;

public class HaiBaoDetailActivity_ViewBinding implements Unbinder {
  private HaiBaoDetailActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View backView;
  private View rightBtnView;
  private View startMadeView;
  private View userGuideView;

  @UiThread
  public HaiBaoDetailActivity_ViewBinding(HaiBaoDetailActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaiBaoDetailActivity_ViewBinding(final HaiBaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view has the wrong type, so the layout and fields must stay in step.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled.
    // It then forwards to the shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.cardFrontIV = Utils.findRequiredViewAsType(source, R.id.card_front, "field 'cardFrontIV'", GlideImageView.class);
    target.userNumberTV = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumberTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_made, "field 'startMadeBT' and method 'onClick'");
    target.startMadeBT = Utils.castView(view, R.id.start_made, "field 'startMadeBT'", Button.class);
    startMadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_guide, "field 'userGuide' and method 'onClick'");
    target.userGuide = Utils.castView(view, R.id.user_guide, "field 'userGuide'", TextView.class);
    userGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiBaoDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.back = null;
    target.rightBtn = null;
    target.line1 = null;
    target.cardFrontIV = null;
    target.userNumberTV = null;
    target.startMadeBT = null;
    target.userGuide = null;
    target.progressView = null;

    // Listeners are removed so the views no longer reach the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    startMadeView.setOnClickListener(null);
    startMadeView = null;
    userGuideView.setOnClickListener(null);
    userGuideView = null;
  }
}
