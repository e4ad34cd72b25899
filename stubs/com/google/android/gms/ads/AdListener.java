/*
 * Stand-in for Google Mobile Ads' AdListener, with the methods the project's listeners override.
 * The ad service is not rebuilt: the ad views here
 * call these only to report what happened to them (e.g. a failed load).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad opened an overlay covering the screen. */
    public void onAdOpened() {
    }

    /** An ad finished loading. */
    public void onAdLoaded() {
    }

    /** The user is about to return to the app after tapping an ad. */
    public void onAdClosed() {
    }

    /** The user left the app from the ad. */
    public void onAdLeftApplication() {
    }

    /** An ad request failed; errorCode is one of the AdRequest error codes. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
