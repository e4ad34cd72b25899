package com.galtara.blockpuzzle.scenes;

import com.galtara.services.AdsManager;

class AdCallbackHandler extends AdsManager.AdsListener
{
    final GameScreen game;

    AdCallbackHandler(GameScreen gamescreen)
    {
        game = gamescreen;
    }

    /**
     * Only the state changes; backHandler stays in place.
     */
    @Override
    public void onAdShown(String s)
    {
        game.state = GameScreen.State.SHOW;
    }

    @Override
    public void onAdFailed(String s)
    {
        game.state = GameScreen.State.FAILED;
        // Failure gets the same backHandler call as the LOST branch, so the flow does not wait on
        // the ad.
        com.badlogic.gdx.g.a.b(game.backHandler);
    }
}
