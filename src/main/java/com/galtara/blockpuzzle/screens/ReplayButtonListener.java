/*
 * On click, stops counting and the count sound, fades the dialog out with no delay, then asks the
 * game to restart.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.galtara.blockpuzzle.LifecycleListener;

class ReplayButtonListener extends ClickListener {
    final GameOverDialog dialog;
    final LifecycleListener game;
    ReplayButtonListener(GameOverDialog dialog, LifecycleListener game) {
        this.dialog = dialog;
        this.game = game;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.counting = false;
        dialog.scoreCountSound.stop();
        dialog.animateOut(0f);
        game.onRestart();
    }
}
