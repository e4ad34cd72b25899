package com.galtara.blockpuzzle.scenes;

import com.galtara.services.BuildInfo;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BackKeyListener extends InputListener
{
    final GameScreen game;

    BackKeyListener(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    // Key codes 4 and 67 run the back action; key 51 forces a game over when BuildInfo allows it
    @Override
    public boolean keyDown(InputEvent event, int keycode)
    {
        if (keycode != 4 && keycode != 67)
        {
            // Both checks are needed: key 51 does nothing unless BuildInfo.isDebug() is true.
            if (BuildInfo.isDebug() && keycode == 51)
            {
                game.handleGameOver(true);
            }
        }
        else if (GameScreen.backAction != null)
        {
            GameScreen.backAction.run();
        }
        return false;
    }
}
