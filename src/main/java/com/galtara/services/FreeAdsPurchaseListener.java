/*
 * Turns the outcome of a FREE_ADS purchase into a yes/no reward. A granted purchase sets the
 * persistent FREE_ADS flag, which stops DelayedAdRequester from scheduling interstitials, and
 * hides the default-network banner before the callback runs.
 */
package com.galtara.services;

import com.galtara.blockpuzzle.GamePrefs;

class FreeAdsPurchaseListener implements PurchaseService.PurchaseListener {
    final GameServicesImpl impl;
    final GameServices.RewardCallback callback;

    FreeAdsPurchaseListener(GameServicesImpl impl, GameServices.RewardCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PurchaseService.PurchaseResult result) {
        // flush writes the flag to storage now, so it survives even if the app ends right after.
        GamePrefs.getPreferences().putBoolean(PurchaseService.ProductId.FREE_ADS.getId(),  true).flush();
        AdsManager.showBanner(false);
        callback.onReward(Boolean.valueOf(true));
    }

    @Override
    public void onError(PurchaseService.PurchaseResult result) {
        // Only Android is handled; on any other platform an error gets no callback at all.
        if(com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Android) {
            // Code 7: the item is already owned
            if (result.getCode() == 7) {
                GamePrefs.getPreferences().putBoolean(PurchaseService.ProductId.FREE_ADS.getId(), true).flush();
                AdsManager.showBanner(false);
                callback.onReward(Boolean.valueOf(true));
            } else {
                callback.onReward(Boolean.valueOf(false));
            }
        }

    }

    @Override
    public void onCancel(PurchaseService.PurchaseResult result) {
        callback.onReward(Boolean.valueOf(false));
    }
}
