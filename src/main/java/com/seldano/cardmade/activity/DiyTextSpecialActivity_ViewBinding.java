/*
 * Connects DiyTextSpecialActivity to its layout. Three fields receive the text view and two bottom
 * containers. Eleven views (back, gradient, wenli, blur, wenzi, font, text_setting, shadow,
 * stroke, shader, save) all forward their clicks to the single target.onClick, which must tell
 * them apart by view id. Each clicked view is kept in a field so unbind can detach its listener,
 * and unbind may be called only once.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.view.STextView;
import com.seldano.cardmade.R;

public class DiyTextSpecialActivity_ViewBinding implements Unbinder {
  private DiyTextSpecialActivity target;
  /**
   * Each field keeps the view a click listener was put on, so unbind can remove it without another
   * lookup.
   */
  private View viewBack;
  private View viewGradient;
  private View viewWenli;
  private View viewBlur;
  private View viewWenzi;
  private View viewFont;
  private View viewTextSetting;
  private View viewShadow;
  private View viewStroke;
  private View viewShader;
  private View viewSave;

  @UiThread
  public DiyTextSpecialActivity_ViewBinding(DiyTextSpecialActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiyTextSpecialActivity_ViewBinding(final DiyTextSpecialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails here
    // at bind time, rather than later with a null field.
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", STextView.class);
    target.bottomAll = Utils.findRequiredViewAsType(source, R.id.bottom_all, "field 'bottomAll'", RelativeLayout.class);
    target.bottomFunctionLL = Utils.findRequiredViewAsType(source, R.id.all_bottom_function, "field 'bottomFunctionLL'", LinearLayout.class);
    // These views are only click sources and get no field on the target; findRequiredView still
    // throws if an id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener lets only one of several taps that arrive before the main thread's
    // next turn reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gradient, "method 'onClick'");
    viewGradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenli, "method 'onClick'");
    viewWenli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur, "method 'onClick'");
    viewBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenzi, "method 'onClick'");
    viewWenzi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.font, "method 'onClick'");
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_setting, "method 'onClick'");
    viewTextSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow, "method 'onClick'");
    viewShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stroke, "method 'onClick'");
    viewStroke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shader, "method 'onClick'");
    viewShader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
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
    DiyTextSpecialActivity target = this.target;
    // A null target means unbind already ran; calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    // Nulling the target's fields stops the activity from holding the views after unbinding.
    target.editInput = null;
    target.bottomAll = null;
    target.bottomFunctionLL = null;

    // Each listener holds the target, so it is removed from its view before the reference to the
    // view is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGradient.setOnClickListener(null);
    viewGradient = null;
    viewWenli.setOnClickListener(null);
    viewWenli = null;
    viewBlur.setOnClickListener(null);
    viewBlur = null;
    viewWenzi.setOnClickListener(null);
    viewWenzi = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewTextSetting.setOnClickListener(null);
    viewTextSetting = null;
    viewShadow.setOnClickListener(null);
    viewShadow = null;
    viewStroke.setOnClickListener(null);
    viewStroke = null;
    viewShader.setOnClickListener(null);
    viewShader = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
