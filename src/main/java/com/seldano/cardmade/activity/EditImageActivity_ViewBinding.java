/*
 * Connects EditImageActivity to its layout. Nine views are stored in target fields, and eight
 * views send clicks to the single target.onClick. title, right_btn, back and the four bt_* buttons
 * are both fields and click sources, the photo editor and progress views are fields only, and
 * bt_add_special_text is a click source only. unbind reverses all of it and may run only once.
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
import com.sunfusheng.glideimageview.progress.CircleProgressView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class EditImageActivity_ViewBinding implements Unbinder {
  private EditImageActivity target;

  /**
   * Views that got a click listener, kept so unbind can detach it.
   */
  private View titleView;
  private View rightBtnView;
  private View backView;
  private View btAddTextView;
  private View btAddMaView;
  private View btAddIconView;
  private View btSaveImageView;
  private View btAddSpecialTextView;

  @UiThread
  public EditImageActivity_ViewBinding(EditImageActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditImageActivity_ViewBinding(final EditImageActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, then castView checks its
    // class. A wrong type or missing id throws here with the field name in the message.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // Debounced: taps arriving before the main thread's next turn reach onClick only once.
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
    // Back is routed to onClick like any other button; closing the screen is up to that method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views: they get no listener, so unbind only clears their fields.
    target.mPhotoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_text, "field 'btAddText' and method 'onClick'");
    target.btAddText = Utils.castView(view, R.id.bt_add_text, "field 'btAddText'", Button.class);
    btAddTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The btAddMa field is bound to the bt_add_card id.
    view = Utils.findRequiredView(source, R.id.bt_add_card, "field 'btAddMa' and method 'onClick'");
    target.btAddMa = Utils.castView(view, R.id.bt_add_card, "field 'btAddMa'", Button.class);
    btAddMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_icon, "field 'btAddIcon' and method 'onClick'");
    target.btAddIcon = Utils.castView(view, R.id.bt_add_icon, "field 'btAddIcon'", Button.class);
    btAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_image, "field 'btSaveImage' and method 'onClick'");
    target.btSaveImage = Utils.castView(view, R.id.bt_save_image, "field 'btSaveImage'", Button.class);
    btSaveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click only: the target has no field for this button, so onClick must recognize it by id.
    view = Utils.findRequiredView(source, R.id.bt_add_special_text, "method 'onClick'");
    btAddSpecialTextView = view;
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
    EditImageActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are cleared so the activity no longer holds the views after unbinding.
    target.title = null;
    target.rightBtn = null;
    target.back = null;
    target.mPhotoEditorView = null;
    target.progressView = null;
    target.btAddText = null;
    target.btAddMa = null;
    target.btAddIcon = null;
    target.btSaveImage = null;

    // Listeners hold the target, so each is removed before its view reference is dropped.
    titleView.setOnClickListener(null);
    titleView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    btAddTextView.setOnClickListener(null);
    btAddTextView = null;
    btAddMaView.setOnClickListener(null);
    btAddMaView = null;
    btAddIconView.setOnClickListener(null);
    btAddIconView = null;
    btSaveImageView.setOnClickListener(null);
    btSaveImageView = null;
    btAddSpecialTextView.setOnClickListener(null);
    btAddSpecialTextView = null;
  }
}
