/*
 * Timer task that, when it fires, asks AdsManager for an interstitial across the networks listed
 * in GameConfig.AD_NETWORKS, reporting to the stored listener.
 */
package com.galtara.services;

import com.badlogic.gdx.utils.Timer;
import com.galtara.blockpuzzle.GameConfig;

class DelayedAdTask extends Timer.Task {
    final DelayedAdRequester requester;
    final AdsManager.AdsListener listener;

    DelayedAdTask(DelayedAdRequester requester, AdsManager.AdsListener listener) {
      this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void run() {
            AdsManager.showInterstitial(listener, GameConfig.AD_NETWORKS);
    }
}
