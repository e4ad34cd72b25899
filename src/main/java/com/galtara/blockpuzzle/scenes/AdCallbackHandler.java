/*
 * Records the outcome of the ad requested when the board starts losing in GameScreen.state, as
 * SHOW or FAILED.
 */
package com.galtara.blockpuzzle.scenes;

import com.galtara.services.AdsManager;
import com.badlogic.gdx.Gdx;

class AdCallbackHandler extends AdsManager.AdsListener
{
    final GameScreen game;

    AdCallbackHandler(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    @Override
    public void onShowing(String network)
    {
        game.state = GameScreen.State.SHOW;
    }

    @Override
    public void onFailed(String network)
    {
        game.state = GameScreen.State.FAILED;
        // Failure also unregisters ResetListener, so a later app pause no longer opens the
        // game-over dialog.
        Gdx.app.removeLifecycleListener(game.backHandler);
    }
}
