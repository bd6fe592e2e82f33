/*
 * Connects a SearchActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. Clicks on the back, right and search buttons all go to the
 * activity's single onClick. unbind undoes this once, nulling those fields and detaching the three
 * click listeners it kept references to.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296318;

  private View view2131296568;

  private View view2131296586;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With only the activity given, the window's decor view is the root, so every id is looked up
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails
    // here rather than later with a null field; the view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.back, "field 'ib_back'", ImageButton.class);
    view2131296318 = view;
    // All three buttons forward to the same onClick, which has to tell them apart by view id;
    // repeated clicks in quick succession are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'ib_rightBtn' and method 'onClick'");
    target.ib_rightBtn = Utils.castView(view, R.id.right_btn, "field 'ib_rightBtn'", ImageButton.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'bt_searchBt' and method 'onClick'");
    target.bt_searchBt = Utils.castView(view, R.id.search_bt, "field 'bt_searchBt'", Button.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'et_searchEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ib_back = null;
    target.ib_rightBtn = null;
    target.bt_searchBt = null;
    target.et_searchEt = null;
    target.recyclerView = null;

    // Listeners are cleared through the stored views, since the activity's fields no longer hold
    // them.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
