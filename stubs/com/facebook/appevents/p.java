/*
 * Stand-in for the Facebook SDK's AppEventsLogger: activateApp(application). It is logged; no app
 * event is sent.
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class p {

    private static Application activatedApplication;

    private p() {
    }

    /** activateApp(application). */
    public static void a(Application application) {
        activatedApplication = application;
        Log.d("AppEventsLogger", "activateApp " + application);
    }
}
