/*
 * Opens the pause dialog on the HUD when the pause button is clicked.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HudPauseListener extends ClickListener {
    final GameHud hud;
    HudPauseListener(GameHud hudScreen) {
        this.hud = hudScreen;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.showPauseDialog();
    }
}
