/*
 * Binds the views of an EditCardInfoActivity layout to the activity's fields with Butter Knife and
 * sends clicks on three of them to the activity's onClick. The constructor finds each required
 * view by id under a source view, casts it, and stores it on the target. It also keeps the three
 * clickable views in its own fields. Calling unbind nulls every target field and detaches those
 * listeners, and a second call throws because the target is already cleared.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class EditCardInfoActivity_ViewBinding implements Unbinder {
  private EditCardInfoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View backView;

  private View rightBtnView;

  private View addAvatarView;

  @UiThread
  public EditCardInfoActivity_ViewBinding(EditCardInfoActivity target) {
    // This uses the window's decor view as the lookup root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCardInfoActivity_ViewBinding(final EditCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onClick and pass the view that was clicked.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", EditText.class);
    target.jobET = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailET'", EditText.class);
    target.webSiteET = Utils.findRequiredViewAsType(source, R.id.webSite, "field 'webSiteET'", EditText.class);
    target.companyNameET = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyNameET'", EditText.class);
    target.solagonET = Utils.findRequiredViewAsType(source, R.id.solagon, "field 'solagonET'", EditText.class);
    target.jobRangeET = Utils.findRequiredViewAsType(source, R.id.jobRange, "field 'jobRangeET'", EditText.class);
    // One lookup serves both the field and the listener, so a missing view fails once, with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.add_avatar, "field 'addAvararIV' and method 'onClick'");
    target.addAvararIV = Utils.castView(view, R.id.add_avatar, "field 'addAvararIV'", ImageView.class);
    addAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.solagonAll = Utils.findRequiredViewAsType(source, R.id.solagon_all, "field 'solagonAll'", RelativeLayout.class);
    target.jobRangeAll = Utils.findRequiredViewAsType(source, R.id.jobRange_all, "field 'jobRangeAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind hits the null check and
    // throws.
    EditCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.nameET = null;
    target.jobET = null;
    target.addressET = null;
    target.phoneET = null;
    target.emailET = null;
    target.webSiteET = null;
    target.companyNameET = null;
    target.solagonET = null;
    target.jobRangeET = null;
    target.addAvararIV = null;
    target.solagonAll = null;
    target.jobRangeAll = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity, so these
    // views no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    addAvatarView.setOnClickListener(null);
    addAvatarView = null;
  }
}
