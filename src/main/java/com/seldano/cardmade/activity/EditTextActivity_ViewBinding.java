/*
 * Connects EditTextActivity to its layout. The input EditText, the KeyboardLayout and the bottom
 * container become fields. Back and finish are both fields and click sources, and the four font_*
 * buttons are click sources only. All six clicks go to the single target.onClick through
 * debouncing listeners. unbind clears fields and listeners and may run only once.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;
import com.seldano.cardmade.view.KeyboardLayout;

public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  /**
   * Every view that received a listener, held so unbind can remove it.
   */
  private View backView;
  private View finishView;
  private View fontSizeView;
  private View fontSetttingView;
  private View fontTextBgView;
  private View fontAlignmentView;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // The decor view is the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    // The field edit_input_et maps to the id edit_input; a missing id or wrong class throws at
    // bind time.
    target.edit_input_et = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input_et'", EditText.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardLayout.class);
    target.bottomAll = Utils.findRequiredViewAsType(source, R.id.bottom_all, "field 'bottomAll'", RelativeLayout.class);
    // Found once, then castView checks that it is an ImageButton before storing it and attaching
    // the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back_ib' and method 'onClick'");
    target.back_ib = Utils.castView(view, R.id.back, "field 'back_ib'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish_tv' and method 'onClick'");
    target.finish_tv = Utils.castView(view, R.id.finish, "field 'finish_tv'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field on the target: onClick has to recognize these ids itself.
    view = Utils.findRequiredView(source, R.id.font_size, "method 'onClick'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled font_settting in the layout; renaming one side without the other makes
    // this lookup throw.
    view = Utils.findRequiredView(source, R.id.font_settting, "method 'onClick'");
    fontSetttingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_text_bg, "method 'onClick'");
    fontTextBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_alignment, "method 'onClick'");
    fontAlignmentView = view;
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
    EditTextActivity target = this.target;
    // Throws on a second call rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_input_et = null;
    target.keyboardLayout = null;
    target.bottomAll = null;
    target.back_ib = null;
    target.finish_tv = null;

    // Each listener references the target, so it is detached before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    fontSetttingView.setOnClickListener(null);
    fontSetttingView = null;
    fontTextBgView.setOnClickListener(null);
    fontTextBgView = null;
    fontAlignmentView.setOnClickListener(null);
    fontAlignmentView = null;
  }
}
