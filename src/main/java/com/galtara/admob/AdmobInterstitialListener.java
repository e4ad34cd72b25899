/*
 * Relays interstitial lifecycle events from the Mobile Ads SDK to whichever AdsListener the owning
 * AdmobAds currently holds. Each event is also written to the libGDX log and to AnalyticsService.
 * Closing the ad or leaving the app starts a new load so a fresh interstitial can be ready. A
 * failed load is not retried here; the retry comes when showInterstitial or isInterstitialReady
 * next find the ad idle.
 */
package com.galtara.admob;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.galtara.services.AnalyticsService;

class AdmobInterstitialListener extends AdListener
{
    private static final String TAG = "com.google.android.gms.ads.InterstitialAdListener";
    final AdmobAds owner;

    AdmobInterstitialListener(final AdmobAds owner)
    {
        super();
        this.owner = owner;
    }

    // Interstitial closed
    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        Gdx.app.log(TAG, "onAdClosed");
        // The listener is null until showInterstitial has run at least once.
        if (owner.adListener != null)
        {
            owner.adListener.onClosed("admob");
        }
        AnalyticsService.logEvent("", "GoogleInterstitialAds", "onAdClosed", 1L);
        // A shown interstitial is not reused, so a new request is needed before isLoaded can be
        // true again.
        owner.runLoadInterstitial();
    }

    @Override
    public void onAdFailedToLoad(final int error)
    {
        super.onAdFailedToLoad(error);
        if (owner.adListener != null)
        {
            // Reports to the same listener whether this load was started from showInterstitial or
            // from a background reload.
            owner.adListener.onFailed("admob");
        }
        Gdx.app.log(TAG, "onAdFailedToLoad, error: " + error);
        AnalyticsService.logEvent("", "GoogleInterstitialAds", "onAdFailedToLoad", 1L);
    }

    // User left the application from the interstitial
    @Override
    public void onAdLeftApplication()
    {
        super.onAdLeftApplication();
        if (owner.adListener != null)
        {
            owner.adListener.onLeftApplication("admob");
        }
        Gdx.app.log(TAG, "onAdLeftApplication");
        AnalyticsService.logEvent("", "GoogleInterstitialAds", "onAdLeftApplication", 1L);
        // Reloads here as well as after close, so an ad is being prepared while the user is
        // outside the app.
        owner.runLoadInterstitial();
    }

    // Interstitial loaded
    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        if (owner.adListener != null)
        {
            owner.adListener.onLoaded("admob");
        }
        Gdx.app.log(TAG, "onAdLoaded");
        AnalyticsService.logEvent("", "GoogleInterstitialAds", "onAdLoaded", 1L);
    }

    // Interstitial opened
    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
        if (owner.adListener != null)
        {
            owner.adListener.onShowing("admob");
        }
        Gdx.app.log(TAG, "onAdOpened");
        AnalyticsService.logEvent("", "GoogleInterstitialAds", "onAdOpened", 1L);
    }
}
