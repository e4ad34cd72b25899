package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;
import com.galtara.services.GameServices;

/**
 * Stops counting before opening leaderboards; the dialog's paused flag is not touched.
 */
class ScoreButtonListener extends b_2 {
    final GameOverDialog dialog;
    ScoreButtonListener(GameOverDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void b(f event, float x, float y) {
        dialog.counting = false;
        dialog.scoreCountSound.d();
        GameServices.getInstance().showLeaderboards();
    }
}
