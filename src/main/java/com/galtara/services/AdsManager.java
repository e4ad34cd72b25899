package com.galtara.services;

import com.galtara.blockpuzzle.GameConfig;

public class AdsManager {

    public static enum AdType {
        BANNER, INTERSTITIAL, REWARDED, NATIVE;
    }

    public static abstract class AdsListener {
        public void onRequested(String s)
        {
        }

        public void onShowing(String s)
        {
        }

        public void onClosed(String s)
        {
        }

        public void onLoaded(String s)
        {
        }

        public void onRewarded(String s)
        {
        }

        public void onFailed(String s)
        {
        }

        public void onLeftApplication(String s)
        {
        }
    }

    public static interface AdsProvider
    {
        boolean showBanner(String network, boolean visible);
        boolean showInterstitial(AdsListener listener, String... providers);

    }

    /**
     * Shows nothing: banners report success, and interstitials report failure for "ALL" yet still
     * return true.
     */
    public static class MockAdsProvider implements AdsProvider
    {
        @Override
        public boolean showBanner(String network, boolean visible) {
            return true;
        }

        @Override
        public boolean showInterstitial(AdsListener listener, String... providers) {
            if (listener != null) {
                listener.onFailed("ALL");
            }
            return true;
        }
    }

    /**
     * Static and unsynchronized: whichever provider setProvider stored last serves every call.
     */
    private static AdsProvider provider;
    /**
     * Lazily falls back to MockAdsProvider, so calls made before setProvider never hit null;
     * setProvider(null) brings the mock back on next use.
     */
    private static AdsProvider getProvider()
    {
        if (provider == null)
        {
            provider = new MockAdsProvider();
        }

        return provider;
    }

    public static void setProvider(AdsProvider provider) {
        AdsManager.provider = provider;
    }

    public static boolean showInterstitial(AdsListener listener, String... networks)
    {
        return getProvider().showInterstitial(listener,  networks);
    }

    /**
     * Always targets GameConfig.DEFAULT_AD_NETWORK; callers cannot pick the network.
     */
    public static boolean showBanner(boolean visible)
    {
        return getProvider().showBanner(GameConfig.DEFAULT_AD_NETWORK,  visible);
    }
}
