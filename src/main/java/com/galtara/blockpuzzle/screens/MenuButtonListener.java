/*
 * Sends a click on the game-over menu button to the dialog's onMenu.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class MenuButtonListener extends ClickListener {
    final GameOverDialog dialog;
    MenuButtonListener(GameOverDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.onMenu();
    }
}
