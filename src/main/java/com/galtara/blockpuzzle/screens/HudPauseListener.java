package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;

/**
 * Attached to the HUD pause button; a click opens the pause dialog through the HUD.
 */
class HudPauseListener extends b_2 {
    final GameHud hud;
    HudPauseListener(GameHud hudScreen) {
        this.hud = hudScreen;
    }
    @Override
    public void b(f event, float x, float y) {
        hud.showPauseDialog();
    }
}
