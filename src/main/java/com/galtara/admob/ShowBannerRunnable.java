/*
 * Runnable posted by AdmobAds.showBanner to resume the banner view on the UI thread.
 */
package com.galtara.admob;

class ShowBannerRunnable implements Runnable
{
    final AdmobAds owner;

    ShowBannerRunnable(final AdmobAds owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The banner is null when loadBanner was never called, and the task then does nothing.
        if (owner.bannerView != null)
        {
            owner.bannerView.resume();
        }
    }
}
