/*
 * Stand-in for Google Mobile Ads' MobileAds (initialization). It records the application id it was
 * given; the ad service is not rebuilt.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class i {

    private static String applicationId;

    private i() {
    }

    /** initialize(context, applicationId). */
    public static void a(Context context, String applicationId) {
        i.applicationId = applicationId;
        Log.d("MobileAds", "initialize " + applicationId);
    }
}
