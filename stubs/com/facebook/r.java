/*
 * Stand-in for the Facebook SDK's FacebookSdk: setApplicationId and sdkInitialize. It keeps what
 * it was given; no Facebook service is reached.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class r {

    private static String applicationId;
    private static Context applicationContext;

    private r() {
    }

    /** setApplicationId(applicationId). */
    public static void a(String applicationId) {
        r.applicationId = applicationId;
        Log.d("FacebookSdk", "setApplicationId " + applicationId);
    }

    /** sdkInitialize(context). */
    public static synchronized void a(Context context) {
        applicationContext = context.getApplicationContext();
        Log.d("FacebookSdk", "sdkInitialize " + applicationId);
    }
}
