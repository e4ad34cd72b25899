/*
 * Runnable that AdmobAds.runLoadInterstitial posts to the UI thread; it sends a new default ad
 * request for the owner's interstitial.
 */
package com.galtara.admob;

import com.google.android.gms.ads.AdRequest;

class LoadInterstitialRunnable implements Runnable
{
    final AdmobAds owner;

    LoadInterstitialRunnable(final AdmobAds owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Relies on loadInterstitial having assigned the interstitial before any runnable is
        // posted.
        owner.interstitial.loadAd(adRequest);
    }
}
