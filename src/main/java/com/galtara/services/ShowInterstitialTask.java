/*
 * Runs on the UI thread and shows at most one interstitial from the candidate list, telling the
 * listener either which network is showing or that none could.
 */
package com.galtara.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

class ShowInterstitialTask implements Runnable {
    final AndroidAdsServiceImpl impl;
    /**
     * Provider names, already filtered to registered interstitial networks and kept
     * in the caller's order.
     */
    final Array<String> candidates;
    final AdsManager.AdsListener listener;

    ShowInterstitialTask(AndroidAdsServiceImpl impl, Array<String> supportedProviders, AdsManager.AdsListener listener) {
        this.impl = impl;
        this.candidates = supportedProviders;
        this.listener = listener;
    }

    @Override
    public void run() {
        String tag = "com.galtara.services.AndroidAdsServiceImpl";

        // Show the first provider in order that has an interstitial loaded
        for (String provider : this.candidates) {
            // Each candidate was matched against a registered interstitial name, so this lookup
            // finds a network.
            if (this.impl.networksByName.get(provider).isInterstitialReady()) {
                Gdx.app.debug(tag, "Showing Interstitial: " + provider);
                if (this.listener != null) {
                    // onShowing fires before the network's own show call, which also receives the
                    // listener for later events.
                    this.listener.onShowing(provider);
                }

                this.impl.networksByName.get(provider).showInterstitial(this.listener);
                return;
            }
        }

        Gdx.app.debug(tag, "Failed Showing Interstitial");
        if (this.listener != null) {
            // "ALL" marks that every candidate was tried and none had an interstitial ready.
            this.listener.onFailed("ALL");
        }

    }
}
