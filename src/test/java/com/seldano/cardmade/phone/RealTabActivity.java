package com.seldano.cardmade.phone;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the framework's own TabActivity run, so its tabs start their activities as on a phone. */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {
}
