/*
 * Connects FontAdapter.HuaZhanHolder's title, download and viewAll fields to views found by id
 * under the holder's root view, checking each view's type. unbind sets the three fields back to
 * null and clears the target. A second call to unbind throws IllegalStateException, because the
 * target is already null.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class FontAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
    private FontAdapter.HuaZhanHolder target;

    @UiThread
    public FontAdapter$HuaZhanHolder_ViewBinding(FontAdapter.HuaZhanHolder target, View source) {
        this.target = target;

        // The quoted field description is used in the error if the view is missing or has the
        // wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
        target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontAdapter.HuaZhanHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are, so any later unbind call fails the null
        // check above.
        this.target = null;

        target.title = null;
        target.download = null;
        target.viewAll = null;
    }
}
