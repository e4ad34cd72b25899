package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.c.b_2;
import com.badlogic.gdx.e.a.f;
import com.galtara.blockpuzzle.LifecycleListener;

/**
 * Stops counting, queues the dialog's exit with no delay, then asks the game to show again.
 */
class ReplayButtonListener extends b_2 {
    final GameOverDialog dialog;
    final LifecycleListener game;
    ReplayButtonListener(GameOverDialog dialog, LifecycleListener game) {
        this.dialog = dialog;
        this.game = game;
    }
    @Override
    public void b(f event, float x, float y) {
        dialog.counting = false;
        dialog.scoreCountSound.d();
        dialog.animateOut(0f);
        game.onShow();
    }
}
