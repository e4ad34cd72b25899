/*
 * Stand-in for Google Mobile Ads' InterstitialAd. The ad service is not rebuilt: loadAd reports to
 * its AdListener that the request failed (no ad server), so it is never loaded nor loading; show
 * is logged and shows nothing. Not final, so a test may stand in a loaded ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId + ": no ad server, request failed");
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    /** No ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** A request ends (fails) as soon as it is made. */
    public boolean isLoading() {
        return false;
    }

    /** Logged; with nothing loaded nothing is shown. */
    public void show() {
        Log.d(TAG, "show " + adUnitId + ": no ad loaded");
    }

}
