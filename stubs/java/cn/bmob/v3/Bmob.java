/*
 * Stand-in for the Bmob backend SDK, which no registry serves. The backend is a small store kept in
 * the app's files (BmobStore); file urls resolve against the "bmob.server" setting.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    private static Context applicationContext;

    public static void initialize(Context context, String applicationId) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
