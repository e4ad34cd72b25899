/*
 * A counter label that ends the game-over counting phase when it reaches its target: it stops the
 * looping count sound, clears the dialog's counting flag and plays the final-score sound.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.galtara.blockpuzzle.Assets;

class FinalScoreLabel extends CounterLabel {
    final GameOverDialog dialog;
    FinalScoreLabel(GameOverDialog dialog, int score, LabelStyle style) {
        super(score, style);
        this.dialog = dialog;
    }
    @Override
    public void onTargetReached() {
        dialog.scoreCountSound.stop();
        dialog.counting = false;
        Assets.assetManager.get("sfx/final_score.wav", Sound.class).play();
    }
}
