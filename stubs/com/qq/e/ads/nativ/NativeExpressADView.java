// Stand-in for the ads SDK's NativeExpressADView: the view of a loaded ad; as no ad is ever served, none is ever made (not the real library).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

public class NativeExpressADView extends View {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
