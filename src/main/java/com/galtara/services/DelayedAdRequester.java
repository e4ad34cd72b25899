/*
 * Requests an interstitial 1.5 seconds later unless the stored FREE_ADS purchase flag is set; a
 * missing flag counts as not purchased.
 */
package com.galtara.services;

import com.badlogic.gdx.utils.Timer;
import com.galtara.blockpuzzle.GamePrefs;

final class DelayedAdRequester implements AdRequester.AdRequest {
    @Override
    public void requestAd(AdsManager.AdsListener listener) {
        if(!GamePrefs.getPreferences().getBoolean(PurchaseService.ProductId.FREE_ADS.getId(), false)) {
            Timer timer = new Timer();
            timer.scheduleTask(new DelayedAdTask(this, listener), 1.5F);
        }
    }
}
