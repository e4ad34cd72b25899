package com.galtara.blockpuzzle.scenes;

import com.galtara.services.BuildInfo;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.Input;

class BackKeyListener extends InputListener
{
    final GameScreen game;

    BackKeyListener(GameScreen gameScreen)
    {
        game = gameScreen;
    }

    // Back and Backspace run the back action; W forces a game over when BuildInfo allows it
    @Override
    public boolean keyDown(InputEvent event, int keycode)
    {
        if (keycode != Input.Keys.BACK && keycode != Input.Keys.BACKSPACE)
        {
            // Both checks are needed: W does nothing unless BuildInfo.isDebug() is true.
            if (BuildInfo.isDebug() && keycode == Input.Keys.W)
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
