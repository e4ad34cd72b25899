/*
 * Registered while a lost game waits on its ad; an app pause shows the game-over dialog without
 * fading and unregisters this listener.
 */
package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.widgets.EmptyLifecycleListener;
import com.badlogic.gdx.Gdx;

class ResetListener extends EmptyLifecycleListener
{
    final GameScreen game;

    ResetListener(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    @Override
    public void pause()
    {
        game.handleGameOver(false);
        Gdx.app.removeLifecycleListener(this);
    }
}
