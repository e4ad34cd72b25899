/*
 * Reward callback: a true result removes the listener's button from its parent; false leaves it,
 * and a null result throws on unboxing.
 */
package com.galtara.blockpuzzle.screens;

import com.galtara.services.GameServices;

class AdsFreeRewardCallback implements GameServices.RewardCallback
{
    final AdsFreeListener listener;

    AdsFreeRewardCallback(AdsFreeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onReward(Boolean result)
    {
        if (result.booleanValue())
        {
            listener.button.remove();
        }
    }
}
