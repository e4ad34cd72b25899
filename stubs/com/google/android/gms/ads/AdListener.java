/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener), under the
 * method names the project's listeners override. The ad service is not rebuilt: the ad views here
 * call these only to report what happened to them (e.g. a failed load).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdOpened: the ad opened an overlay covering the screen. */
    public void a() {
    }

    /** onAdLoaded: an ad finished loading. */
    public void b() {
    }

    /** onAdClosed: the user is about to return to the app after tapping an ad. */
    public void c() {
    }

    /** onAdLeftApplication: the user left the app from the ad. */
    public void d() {
    }

    /** An ad request failed; errorCode is one of the AdRequest error codes. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
