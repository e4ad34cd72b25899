/*
 * Stand-in for Google Mobile Ads' AdView (banner): a real Android view group, so it can be added
 * to the layout, that shows no ad. The ad service is not rebuilt: loadAd reports to the ad
 * listener set at that time that the request failed (no ad server), and nothing is ever loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final String TAG = "AdView";

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId + ": no ad server, request failed");
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public void resume() {
        Log.d(TAG, "resume " + adUnitId + " (" + adSize + ")");
    }
}
