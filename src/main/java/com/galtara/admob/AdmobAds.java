/*
 * Wraps one Google Mobile Ads banner and one interstitial behind the AdNetwork interface.
 * loadBanner builds and requests the AdView. loadInterstitial creates the interstitial, attaches
 * AdmobInterstitialListener and requests an ad on the UI thread through runLoadInterstitial.
 * showInterstitial stores the caller's AdsListener in adListener, and the interstitial listener
 * reads that field to report load, show, close and failure events. Reloads are started from here
 * whenever the ad is found idle and unloaded, and from the listener after a close.
 */
package com.galtara.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galtara.blockpuzzle.AndroidLauncher;
import com.galtara.services.AdsManager;
import com.galtara.services.AnalyticsService;

public class AdmobAds extends AdNetwork
{
    protected AndroidLauncher activity;
    protected RelativeLayout adContainer;
    protected InterstitialAd interstitial;
    protected AdView bannerView;
    /**
     * Null until the first showInterstitial call, so interstitial events that arrive before then
     * are only logged and not forwarded.
     */
    protected AdsManager.AdsListener adListener;

    /**
     * No ad objects are created here; getView returns null and showInterstitial does nothing until
     * loadBanner or loadInterstitial has been called.
     */
    public AdmobAds(final AndroidLauncher activity, final RelativeLayout adContainer, final String appId)
    {
        this.activity = activity;
        this.adContainer = adContainer;
        this.adListener = null;
    }

    public AdmobAds loadBanner(final String id)
    {
        bannerView = new AdView(activity);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdUnitId(id);
        bannerView.loadAd(new AdRequest.Builder().build());
        bannerView.setAdListener(new AdmobBannerListener(this));
        return this;
    }

    public AdmobAds loadInterstitial(final String id)
    {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(id);
        interstitial.setAdListener(new AdmobInterstitialListener(this));
        runLoadInterstitial();
        return this;
    }

    /**
     * Posting to the activity's UI thread lets game-thread callers such as isInterstitialReady
     * start a load.
     */
    final void runLoadInterstitial()
    {
        activity.runOnUiThread(new LoadInterstitialRunnable(this));
    }

    @Override
    public String getName()
    {
        return "admob";
    }

    @Override
    public ViewGroup getView()
    {
        return bannerView;
    }

    @Override
    public void showInterstitial(final AdsManager.AdsListener listener)
    {
        if (interstitial != null)
        {
            adListener = listener;
            // If the ad is loaded, it is shown. If it is neither loaded nor loading, failure is
            // reported now and a new load starts. If it is still loading, nothing is reported yet;
            // the stored listener hears onLoaded or onFailed when that load ends.
            if (interstitial.isLoaded())
            {
                AnalyticsService.logEvent("", "GoogleInterstitialAds", "showInterstitial", 1L);
                interstitial.show();
            } else if (!interstitial.isLoading())
            {
                listener.onFailed("admob");
                runLoadInterstitial();
            }
        }
    }

    @Override
    public boolean isInterstitialReady()
    {
        // Polling has a side effect: when the ad is idle and unloaded, each call starts a fresh
        // load, so repeated checks keep retrying.
        boolean isReady = false;
        if (interstitial != null)
        {
            if (interstitial.isLoaded())
            {
                isReady = true;
            } else if (!interstitial.isLoading())
            {
                runLoadInterstitial();
            }
        }
        return isReady;
    }

    @Override
    public void showBanner()
    {
        // Only resumes an existing banner on the UI thread; it neither loads nor attaches the
        // view.
        activity.runOnUiThread(new ShowBannerRunnable(this));
    }
}
