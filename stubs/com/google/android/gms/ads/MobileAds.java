/*
 * Stand-in for Google Mobile Ads' MobileAds (initialization). It records the application id it was
 * given; the ad service is not rebuilt.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
        Log.d("MobileAds", "initialize " + applicationId);
    }
}
