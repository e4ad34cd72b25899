/*
 * Builds the game-over dialog: a pulsing title, a best-score counter, a score counter and replay,
 * menu and score buttons. While the counters run, a count sound loops. The counting flag and the
 * sound are shared with the best label and the button listeners, and any of these can end
 * counting. The pauseCounting and resumeCounting pair uses the paused flag so that each pause
 * matches exactly one resume. animateOut fades the dialog and then detaches it.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Interpolation;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class GameOverDialog extends Group {

    /**
     * Package-visible so that FinalScoreLabel and the button listeners can stop it.
     */
    final Sound scoreCountSound = Assets.getSound("sfx/score_count.wav");
    LifecycleListener game;
    boolean counting = false;
    /**
     * True only between a pauseCounting that took effect and the next resumeCounting.
     */
    boolean paused = false;

    public GameOverDialog(LifecycleListener game, int score, int best, boolean fadeIn) {
        Image background = new Image(Assets.gameOverBackground);

        ButtonUtils.placeAt(background, MathUtil.getAspectScale() / 2, GameConfig.VIEWPORT_HEIGHT / 2);

        addActor(background);

        float x = MathUtil.getAspectScale() / 2;
        this.game = game;

        Image loseTitle = ButtonUtils.createPlainButton(Assets.skin, "lose/title",
                MathUtil.getAspectScale() / 2 + GameConfig.LOSE_TITLE_X_OFFSET,
                GameConfig.LOSE_TITLE_Y);

        // Stretches the title vertically to 1.1 over 1 s and back over 1 s, a 2 s repeating pulse.
        loseTitle.addAction(Actions.forever(Actions.parallel(Actions.sequence(
                Actions.scaleTo(1f, 1.1f, 1f, Interpolation.sineOut),
                Actions.scaleTo(1f, 1f, 1f, Interpolation.sineIn)
                ))));

        addActor(loseTitle);

        addActor(ButtonUtils.createPlainButton(Assets.skin, "lose/highscore-text",
                MathUtil.getAspectScale() / 2 + GameConfig.HIGHSCORE_TEXT_X_OFFSET, GameConfig.HIGHSCORE_TEXT_Y));

        // The loop runs from construction until the best label reaches its target or the replay,
        // menu or score button stops it.
        scoreCountSound.loop();
        counting = true;

        // Counts from 0 up to best. This label, not the score label, is the one whose
        // target-reached hook ends counting.
        CounterLabel bestLabel = new FinalScoreLabel(this, 0,
                new Label.LabelStyle(Assets.largeFont, Color.WHITE));

        bestLabel.setTarget(best);
        addActor(bestLabel);
        bestLabel.setAlignment(Align.center);

        ButtonUtils.placeAt(bestLabel, MathUtil.getAspectScale() / 2 + GameConfig.LOSE_BEST_X_OFFSET, GameConfig.LOSE_BEST_Y);

        Image yourScoreText = ButtonUtils.createPlainButton(Assets.skin, "lose/your-score-text",
                MathUtil.getAspectScale() / 2 + GameConfig.YOUR_SCORE_TEXT_X_OFFSET, GameConfig.YOUR_SCORE_TEXT_Y);

        addActor(yourScoreText);


        CounterLabel scoreLabel = new CounterLabel(0,
                new Label.LabelStyle(Assets.titleFont, Color.WHITE));

        scoreLabel.setTarget(score);
        addActor(scoreLabel);
        ButtonUtils.placeAt(scoreLabel, MathUtil.getAspectScale() / 2 + GameConfig.LOSE_SCORE_X_OFFSET, GameConfig.LOSE_SCORE_Y);
        scoreLabel.setAlignment(Align.center);

        Image replayButton = ButtonUtils.createSoundButton(Assets.skin, "lose/replay-btn", MathUtil.getAspectScale() / 2 + GameConfig.REPLAY_BUTTON_X_OFFSET,
                GameConfig.REPLAY_BUTTON_Y);

        Image menuButton = ButtonUtils.createSoundButton(Assets.skin, "lose/menu-btn", 0f, 0f);

        menuButton.addListener(new MenuButtonListener(this));

        Image scoreButton = ButtonUtils.createSoundButton(Assets.skin, "lose/score-btn", 0f, 0f);

        scoreButton.addListener(new ScoreButtonListener(this));

        replayButton.addListener(new ReplayButtonListener(this, game));

        ButtonUtils.placeAt(menuButton, x + GameConfig.LOSE_MENU_BUTTON_X_OFFSET, GameConfig.LOSE_MENU_BUTTON_Y);

        ButtonUtils.placeAt(scoreButton, x + GameConfig.SCORE_BUTTON_X_OFFSET, GameConfig.SCORE_BUTTON_Y);

        addActor(scoreButton);
        addActor(menuButton);
        addActor(replayButton);

        if (fadeIn) {
            // The dialog starts with zero alpha and rises to 1 over 0.3 s.
            setColor(1f, 1f, 1f, 0f);
            // setColor set the alpha to 0 just before this, so the fade starts from fully
            // transparent.
            addAction(Actions.alpha(1f, 0.3f));
        }
    }

    final void animateOut(float delay) {
        // Replay passes 0 and fades at once; onMenu passes 1 and waits a second before its 0.3 s
        // fade.
        addAction(Actions.sequence(Actions.delay(delay), Actions.alpha(0f, 0.3f), Actions.removeActor()));
    }

    /**
     * Clears counting but leaves paused as it is. onShowMenu is called right after the exit
     * animation is queued, not after it finishes.
     */
    public void onMenu() {
        scoreCountSound.stop();
        counting = false;
        animateOut(1f);
        game.onShowMenu();
    }

    public void pauseCounting() {
        // Acts only while counting and not already paused, so a second call, or a call after
        // counting has ended, does nothing.
        if (counting && !paused) {
            counting = false;
            paused = true;
            scoreCountSound.pause();
        }
    }

    public void resumeCounting() {
        // Acts only after a pauseCounting that took effect. If onTargetReached or a button has
        // cleared counting while paused stays false, nothing restarts the sound.
        if (!counting && paused) {
            counting = true;
            paused = false;
            scoreCountSound.resume();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
