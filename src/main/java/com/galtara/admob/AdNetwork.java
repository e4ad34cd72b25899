package com.galtara.admob;

import android.view.ViewGroup;

import com.galtara.services.AdsManager;

/**
 * One ad network as AndroidAdsServiceImpl sees it: a name, a banner view and an interstitial.
 * Pause, resume and dispose reach it from the application's lifecycle.
 */
public abstract class AdNetwork
{
    public abstract String getName();

    public abstract ViewGroup getView();

    public abstract void showInterstitial(final AdsManager.AdsListener listener);

    public abstract boolean isInterstitialReady();

    public abstract void showBanner();

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void dispose()
    {
    }
}
