/*
 * On click, ends counting, stops the count sound and opens the leaderboard. The dialog stays on
 * screen and paused is left unchanged.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.galtara.services.GameServices;

class ScoreButtonListener extends ClickListener {
    final GameOverDialog dialog;
    ScoreButtonListener(GameOverDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.counting = false;
        dialog.scoreCountSound.stop();
        GameServices.getApi().showLeaderboard();
    }
}
