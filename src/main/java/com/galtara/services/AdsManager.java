/*
 * Static entry point for showing ads: every call goes to one installed AdsProvider, or to a
 * default that shows nothing when none has been set. Results come back through an AdsListener,
 * whose callbacks carry the name of the network involved.
 */
package com.galtara.services;

import com.galtara.blockpuzzle.GameConfig;

public class AdsManager {

    public static enum AdType {
        BANNER, INTERSTITIAL, REWARDED, NATIVE;
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs; the
     * failure callback receives "ALL" when no network could show anything.
     */
    public static abstract class AdsListener {
        public void onRequested(String network)
        {
        }

        public void onShowing(String network)
        {
        }

        public void onClosed(String network)
        {
        }

        public void onLoaded(String network)
        {
        }

        public void onRewarded(String network)
        {
        }

        public void onFailed(String network)
        {
        }

        public void onLeftApplication(String network)
        {
        }
    }

    public static interface AdsProvider
    {
        boolean showBanner(String network, boolean visible);
        boolean showInterstitial(AdsListener listener, String... providers);

    }

    public static class MockAdsProvider implements AdsProvider
    {
        @Override
        public boolean showBanner(String network, boolean visible) {
            return true;
        }

        /**
         * Reports failure to the listener at once, on the caller's thread, yet still returns true.
         */
        @Override
        public boolean showInterstitial(AdsListener listener, String... providers) {
            if (listener != null) {
                listener.onFailed("ALL");
            }
            return true;
        }
    }

    private static AdsProvider provider;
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
     * The banner always goes through the single network named by GameConfig.DEFAULT_AD_NETWORK.
     */
    public static boolean showBanner(boolean visible)
    {
        return getProvider().showBanner(GameConfig.DEFAULT_AD_NETWORK,  visible);
    }
}
