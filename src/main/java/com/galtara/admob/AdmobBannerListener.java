package com.galtara.admob;

import com.google.android.gms.ads.AdListener;

class AdmobBannerListener extends AdListener
{
    final AdmobAds owner;

    AdmobBannerListener(final AdmobAds owner)
    {
        this.owner = owner;
    }

    // Banner loaded: re-add it so it is drawn above the game view
    @Override
    public void onAdLoaded()
    {
        if (owner.bannerView.getParent() == owner.adContainer)
        {
            owner.adContainer.removeView(owner.bannerView);
            owner.adContainer.addView(owner.bannerView);
        }
    }
}
