/*
 * Play-button handler: a click calls PauseMenu.resumeGame, the same path BackPressHandler takes
 * when the pause menu is open.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayClickListener2 extends ClickListener
{
    final PauseMenu pauseMenu;

    PlayClickListener2(PauseMenu pauseMenu)
    {
        this.pauseMenu = pauseMenu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        pauseMenu.resumeGame();
    }
}
