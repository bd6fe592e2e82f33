/*
 * Binds LabelActivity's grid, search button and search field from the layout, and wires two
 * clicks: the search button calls onClick() and the right_btn view calls onClick(View).
 * view2131296586 and view2131296568 keep those two views so unbind can detach their listeners.
 * unbind nulls the three fields and both listeners, and it throws if run twice.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class LabelActivity_ViewBinding implements Unbinder {
    private LabelActivity target;

    private View view2131296586;
    private View view2131296568;

    @UiThread
    public LabelActivity_ViewBinding(LabelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelActivity_ViewBinding(final LabelActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClick'");
        target.searchBt = Utils.castView(view, R.id.search_bt, "field 'searchBt'", Button.class);
        view2131296586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument overload runs the search flow; the View overload below handles
                // the right button.
                target.onClick();
            }
        });
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        // right_btn is looked up only to attach a click, with no activity field. It is still
        // required, so the layout must contain it or binding throws.
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Goes to onClick(View), which passes the view on to the superclass's onClick.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searchBt = null;
        target.searchEt = null;

        view2131296586.setOnClickListener(null);
        view2131296586 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
