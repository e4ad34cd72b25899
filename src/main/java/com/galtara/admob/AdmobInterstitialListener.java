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
    public void c()
    {
        super.c();
        Gdx.app.a(TAG, "onAdClosed");
        if (owner.adListener != null)
        {
            owner.adListener.onAdClosed("admob");
        }
        AnalyticsService.sendEvent("", "GoogleInterstitialAds", "onAdClosed", 1L);
        owner.runLoadInterstitial();
    }

    @Override
    public void onAdFailedToLoad(final int error)
    {
        super.onAdFailedToLoad(error);
        if (owner.adListener != null)
        {
            owner.adListener.onAdFailed("admob");
        }
        Gdx.app.a(TAG, "onAdFailedToLoad, error: " + error);
        AnalyticsService.sendEvent("", "GoogleInterstitialAds", "onAdFailedToLoad", 1L);
    }

    // User left the application from the interstitial
    @Override
    public void d()
    {
        super.d();
        if (owner.adListener != null)
        {
            owner.adListener.onAdLeftApplication("admob");
        }
        Gdx.app.a(TAG, "onAdLeftApplication");
        AnalyticsService.sendEvent("", "GoogleInterstitialAds", "onAdLeftApplication", 1L);
        owner.runLoadInterstitial();
    }

    // Interstitial loaded
    @Override
    public void b()
    {
        super.b();
        if (owner.adListener != null)
        {
            owner.adListener.onAdLoaded("admob");
        }
        Gdx.app.a(TAG, "onAdLoaded");
        AnalyticsService.sendEvent("", "GoogleInterstitialAds", "onAdLoaded", 1L);
    }

    // Interstitial opened
    @Override
    public void a()
    {
        super.a();
        if (owner.adListener != null)
        {
            owner.adListener.onAdOpened("admob");
        }
        Gdx.app.a(TAG, "onAdOpened");
        AnalyticsService.sendEvent("", "GoogleInterstitialAds", "onAdOpened", 1L);
    }
}
