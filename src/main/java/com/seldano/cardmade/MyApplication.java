/*
 * Initializes the Bmob SDK with the app id once, when the process starts, before any activity
 * runs.
 */
package com.seldano.cardmade;

import android.app.Application;

import cn.bmob.v3.Bmob;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
    }
}
