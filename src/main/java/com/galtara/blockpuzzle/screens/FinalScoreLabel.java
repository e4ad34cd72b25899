package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.e.a.b.c.a_2;
import com.galtara.blockpuzzle.Assets;

/**
 * Ends the count: stops the counting sound, clears the dialog's flag and plays the final-score
 * sound.
 */
class FinalScoreLabel extends CounterLabel {
    final GameOverDialog dialog;
    FinalScoreLabel(GameOverDialog dialog, int score, a_2 style) {
        super(score, style);
        this.dialog = dialog;
    }
    @Override
    public void onTargetReached() {
        dialog.scoreCountSound.d();
        dialog.counting = false;
        Assets.assetManager.a("sfx/final_score.wav", b_2.class).a();
    }
}
