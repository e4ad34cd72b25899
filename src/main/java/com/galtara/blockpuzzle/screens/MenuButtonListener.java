package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;

/**
 * Menu button on the game-over dialog; delegates to onMenu.
 */
class MenuButtonListener extends b_2 {
    final GameOverDialog dialog;
    MenuButtonListener(GameOverDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void b(f event, float x, float y) {
        dialog.onMenu();
    }
}
