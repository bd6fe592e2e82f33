/*
 * Connects a RecommendActivity to its layout. The constructor looks up each required view under a
 * source root and stores it in the activity's field. Seven of those views also get a debouncing
 * click listener that forwards to target.onClick, and each of the seven is kept in a field of this
 * object so unbind can detach its listener later. unbind reverses the whole binding and may run
 * only once.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;
import com.youth.banner.Banner;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind sets it to null and then checks it
   * on any later call, so a null value means the bindings are cleared.
   */
  private RecommendActivity target;

  /**
   * Kept only so unbind can remove the listener set on the hot_one_all view; the six view fields
   * below serve the same purpose for their own views.
   */
  private View view2131296463;

  private View view2131296490;

  private View view2131296466;

  private View view2131296493;

  private View view2131296464;

  private View view2131296491;

  private View view2131296568;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not the given class; the
    // quoted text names the field in that failure message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'hotTitle'", TextView.class);
    // A plain find followed by castView is used here because this one view both fills a field and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.hot_one_all, "field 'hotOneAllLL' and method 'onClick'");
    target.hotOneAllLL = Utils.castView(view, R.id.hot_one_all, "field 'hotOneAllLL'", LinearLayout.class);
    view2131296463 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // results in a single target.onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_two_all, "field 'hotTwoAllLL' and method 'onClick'");
    target.hotTwoAllLL = Utils.castView(view, R.id.hot_two_all, "field 'hotTwoAllLL'", LinearLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_three_all, "field 'hotThreeAllLL' and method 'onClick'");
    target.hotThreeAllLL = Utils.castView(view, R.id.hot_three_all, "field 'hotThreeAllLL'", LinearLayout.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // hotAll and jingxuanTitle get no listener, so no view field of this object holds them and
    // unbind only nulls the activity's field.
    target.hotAll = Utils.findRequiredViewAsType(source, R.id.hot_all, "field 'hotAll'", LinearLayout.class);
    target.jingxuanTitle = Utils.findRequiredViewAsType(source, R.id.jingxuan_title, "field 'jingxuanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jingxuan_one_all, "field 'jingxuanOneAllLL' and method 'onClick'");
    target.jingxuanOneAllLL = Utils.castView(view, R.id.jingxuan_one_all, "field 'jingxuanOneAllLL'", LinearLayout.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingxuan_two_all, "field 'jingxuanTwoAllLL' and method 'onClick'");
    target.jingxuanTwoAllLL = Utils.castView(view, R.id.jingxuan_two_all, "field 'jingxuanTwoAllLL'", LinearLayout.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingxuan_three_all, "field 'jingxuanThreeAllLL' and method 'onClick'");
    target.jingxuanThreeAllLL = Utils.castView(view, R.id.jingxuan_three_all, "field 'jingxuanThreeAllLL'", LinearLayout.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right button shares the same onClick as the six rows, so the activity tells them apart
    // by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBt' and method 'onClick'");
    target.rightBt = Utils.castView(view, R.id.right_btn, "field 'rightBt'", ImageButton.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // container is bound last; the order of lookups does not matter, but all of them must succeed
    // before the constructor returns.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws here, before any field is touched, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that will no longer be used
    // after unbinding.
    target.bannerView = null;
    target.hotTitle = null;
    target.hotOneAllLL = null;
    target.hotTwoAllLL = null;
    target.hotThreeAllLL = null;
    target.hotAll = null;
    target.jingxuanTitle = null;
    target.jingxuanOneAllLL = null;
    target.jingxuanTwoAllLL = null;
    target.jingxuanThreeAllLL = null;
    target.rightBt = null;
    target.container = null;

    // These fields are non-null only because the constructor set all seven; each listener is
    // removed before its reference is dropped.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
