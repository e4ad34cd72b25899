package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.a.a_2;
import com.badlogic.gdx.e.a.b.b_2;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.math.d;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;

/**
 * Game-over screen. Counting stays true while the score-count sound is meant to run; paused is set
 * only by pauseCounting.
 */
public class GameOverDialog extends e {

    final com.badlogic.gdx.b.b_2 scoreCountSound = Assets.getSound("sfx/score_count.wav");
    LifecycleListener game;
    boolean counting = false;
    boolean paused = false;

    public GameOverDialog(LifecycleListener game, int score, int best, boolean highscore) {
        b_2 background = new b_2(Assets.gameOverBackground);

        ButtonUtils.placeAt(background, MathUtil.getAspectScale() / 2, GameConfig.VIEWPORT_HEIGHT / 2);

        b(background);

        float YC = GameConfig.VIEWPORT_HEIGHT / 2 - 10;
        float x = MathUtil.getAspectScale() / 2;
        this.game = game;

        b_2 loseTitle = ButtonUtils.createPlainButton(Assets.skin, "lose/title",
                MathUtil.getAspectScale() / 2 + GameConfig.TOP_BUTTON_Y,
                GameConfig.TOP_BUTTON_OFFSET);

        loseTitle.a(a_2.c(a_2.b(a_2.a(
                a_2.c(1f, 1.1f, 1f, d.x),
                a_2.c(1f, 1f, 1f, d.w)
                ))));

        b(loseTitle);

        b(ButtonUtils.createPlainButton(Assets.skin, "lose/highscore-text",
                MathUtil.getAspectScale() / 2 + GameConfig.HEADER_X, GameConfig.HEADER_Y));

        // The sound and the counting flag start together. Every path that ends counting stops the
        // sound too: the final-score label and the menu, score and replay buttons.
        scoreCountSound.b();
        counting = true;

        // Start and target are both best. This label, not the score label, is the one whose
        // target-reached hook ends counting.
        CounterLabel bestLabel = new FinalScoreLabel(this, best,
                new com.badlogic.gdx.e.a.b.c.a_2(Assets.largeFont, com.badlogic.gdx.graphics.b_2.c));

        bestLabel.setTarget(best);
        b(bestLabel);
        bestLabel.c(1);

        ButtonUtils.placeAt(bestLabel, MathUtil.getAspectScale() / 2 + GameConfig.HEADER_OFFSET, GameConfig.HEADER_LOW_Y);

        b_2 yourScoreText = ButtonUtils.createPlainButton(Assets.skin, "lose/your-score-text",
                MathUtil.getAspectScale() / 2 + GameConfig.HEADER_WIDTH, GameConfig.HEADER_Y_COPY);

        b(yourScoreText);


        // Counts from 0 up to the round's score.
        CounterLabel scoreLabel = new CounterLabel(0,
                new com.badlogic.gdx.e.a.b.c.a_2(Assets.scoreFont, com.badlogic.gdx.graphics.b_2.c));

        scoreLabel.setTarget(score);
        b(scoreLabel);
        ButtonUtils.placeAt(scoreLabel, MathUtil.getAspectScale() / 2 + GameConfig.HEADER_WIDTH_COPY, GameConfig.HEADER_LOW_Y_COPY);
        scoreLabel.c(1);

        b_2 replayButton = ButtonUtils.createSoundButton(Assets.skin, "lose/replay-btn", MathUtil.getAspectScale() / 2 + GameConfig.SCORE_X,
                GameConfig.SCORE_Y);

        // Created at 0,0 and positioned by placeAt further down.
        b_2 menuButton = ButtonUtils.createSoundButton(Assets.skin, "lose/menu-btn", 0f, 0f);

        menuButton.a(new MenuButtonListener(this));

        b_2 scoreButton = ButtonUtils.createSoundButton(Assets.skin, "lose/score-btn", 0f, 0f);

        scoreButton.a(new ScoreButtonListener(this));

        replayButton.a(new ReplayButtonListener(this, game));

        ButtonUtils.placeAt(menuButton, x + GameConfig.SCORE_OFFSET, GameConfig.BOARD_Y);

        ButtonUtils.placeAt(scoreButton, x + GameConfig.BOARD_WIDTH, GameConfig.BOARD_Y_COPY);

        b(scoreButton);
        b(menuButton);
        b(replayButton);

        if (highscore) {
            // On a new high score the dialog starts with zero alpha, paired with the 1f, 0.3f
            // values on the next line.
            b(1f, 1f, 1f, 0f);
            a(a_2.a(1f, 0.3f));
        }
    }

    /**
     * A delay, then alpha to 0 over 0.3 s, then a final step. The menu button uses a 1 s delay and
     * replay uses none.
     */
    final void animateOut(float delay) {
        a(a_2.a(a_2.b(delay), a_2.a(0f, 0.3f), a_2.a()));
    }

    /**
     * Clears counting but leaves paused as it is. onResume is called right after the exit
     * animation is queued, not after it finishes.
     */
    public void onMenu() {
        scoreCountSound.d();
        counting = false;
        animateOut(1f);
        game.onResume();
    }

    /**
     * Acts only while counting and not already paused, so repeated calls do nothing.
     */
    public void pauseCounting() {
        if (counting && !paused) {
            counting = false;
            paused = true;
            scoreCountSound.e();
        }
    }

    /**
     * Acts only from the paused state. Once counting has been ended by another path, this does not
     * restart the sound.
     */
    public void resumeCounting() {
        if (!counting && paused) {
            counting = true;
            paused = false;
            scoreCountSound.f();
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }
}
