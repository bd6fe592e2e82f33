// Stand-in for the Bmob cloud SDK's Bmob entry point: remembers the app the local store belongs to (not the real library).
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    private static Context context;

    public static void initialize(Context context, String appId) {
        Bmob.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
