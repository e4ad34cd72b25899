/*
 * Holds the in-game overlay: a pause button, a score counter and a best-score counter, plus
 * methods that stack the pause menu, main menu, game-over dialog or tutorial markers on top as
 * child groups. Overlays added later are drawn above earlier children. The lifecycle listener
 * passed in is shared with every overlay it creates, so their buttons drive the game through the
 * same object. Score updates arrive through setScore and setBestScore, which only retarget the
 * counters.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class GameHud extends Group {
    CounterLabel scoreLabel;
    CounterLabel bestScoreLabel;
    Image background = new Image(Assets.skin, "bg-solid");

    public GameHud(LifecycleListener game) {
        background.setSize(GameConfig.VIEWPORT_WIDTH * 4, GameConfig.VIEWPORT_HEIGHT * 4);
        background.setPosition(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.setColor(0f, 0f, 0f, 1f);

        this.game = game;
        // The HUD is one aspect-scale width wide. The x position below works out to A/2 - A/2 = 0.
        setSize(MathUtil.getAspectScale(), GameConfig.VIEWPORT_HEIGHT);
        setPosition(MathUtil.getAspectScale() / 2 - getWidth() / 2, 0f);
        // The x is measured from the left edge of a viewport-wide strip centred at half the aspect
        // scale, plus PAUSE_BUTTON_X.
        Image pauseButton = ButtonUtils.createSoundButton(Assets.skin, "pause-btn",
                MathUtil.getAspectScale() / 2 - GameConfig.VIEWPORT_WIDTH / 2 + GameConfig.PAUSE_BUTTON_X,
                getHeight() - GameConfig.PAUSE_BUTTON_TOP_OFFSET);

        addActor(pauseButton);
        pauseButton.addListener(new HudPauseListener(this));

        // The best counter starts at the stored high score, while the score counter starts at 0.
        bestScore = GamePrefs.getHighScore();

        scoreLabel = new CounterLabel(0, new Label.LabelStyle(Assets.smallFont, Color.WHITE));

        scoreLabel.setBounds(MathUtil.getAspectScale() / 2 - GameConfig.VIEWPORT_WIDTH / 2 + GameConfig.SCORE_LABEL_X,
                getHeight() - GameConfig.SCORE_LABEL_TOP_OFFSET, GameConfig.SCORE_LABEL_WIDTH, GameConfig.SCORE_LABEL_HEIGHT);
        scoreLabel.setAlignment(Align.center, 0);
        addActor(scoreLabel);

        bestScoreLabel = new CounterLabel(bestScore, new Label.LabelStyle(Assets.mediumFont, Color.WHITE));
        bestScoreLabel.setBounds(MathUtil.getAspectScale() / 2 - GameConfig.VIEWPORT_WIDTH / 2 + GameConfig.BEST_LABEL_X,
                getHeight() - GameConfig.BEST_LABEL_TOP_OFFSET, GameConfig.BEST_LABEL_WIDTH, GameConfig.BEST_LABEL_HEIGHT);
        bestScoreLabel.setAlignment(Align.center, 0);
        addActor(bestScoreLabel);
    }

    int bestScore;
    boolean bestPending;
    LifecycleListener game;

    public void showPauseDialog() {
        // The game is told to pause before the pause menu appears.
        game.onPauseGame();
        addActor(new PauseMenu(game));
    }

    public void showMainMenu(boolean introShown) {
        addActor(new MainMenuScreen(game, introShown));
    }

    public void showGameOver(int score, int best, boolean fadeIn) {
        addActor(new GameOverDialog(game, score, best, fadeIn));
    }

    /**
     * Builds a looping hand-and-circle gesture inside the given group. The container's cycle takes
     * 0.2+0.5+0.7+0.2+0.5+0.3 = 2.4 s, and the circle's delays and scales also sum to 2.4 s, so
     * both stay in step.
     */
    private void addTutorialHand(Group group) {
        Image hand = new Image(Assets.skin, "hand");

        hand.setPosition(GameConfig.HAND_OFFSET_X, GameConfig.HAND_OFFSET_Y);

        Image circle = new Image(Assets.skin, "circle");

        circle.setSize(40f, 40f);
        circle.setColor(1f, 1f, 1f, 0.7f);
        // Placing the circle at minus half its size, with its origin at its centre, keeps it
        // centred on the container origin as it scales.
        circle.setPosition(-circle.getWidth() / 2, -circle.getHeight() / 2);
        circle.setOrigin(circle.getWidth() / 2, circle.getHeight() / 2);

        Group container = new Group();

        container.addActor(circle);
        container.addActor(hand);

        container.setPosition(240f, GameConfig.SLOT_Y);
        // Each cycle shrinks the group to 0.8 (the press), waits, drags to the target over 0.7 s,
        // scales back to 1, waits, then snaps home in 0.3 s.
        container.addAction(Actions.forever(
                Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.delay(0.5f), Actions.moveTo(GameConfig.HAND_TARGET_X, GameConfig.HAND_TARGET_Y, 0.7f),
                    Actions.scaleTo(1f, 1f, 0.2f), Actions.delay(0.5f), Actions.moveTo(240f, GameConfig.SLOT_Y, 0.3f))));

        // The circle reaches full size by 0.3 s and starts shrinking at 1.5 s, so it is visible
        // through the drag, which runs from 0.7 s to 1.4 s.
        circle.addAction(Actions.forever(
                Actions.sequence(
                        Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.2f), Actions.delay(0.4f),
                        Actions.delay(0.7f), Actions.delay(0.1f), Actions.scaleTo(0f, 0f, 0.2f),
                        Actions.delay(0.4f), Actions.delay(0.3f))
        ));

        group.addActor(container);
    }

    public void showTutorialMarker1() {
        Image marker = new Image(Assets.skin, "tut1-marker");

        addBlinkingMarker(marker);
    }

    private void addBlinkingMarker(Image marker) {
        Group container = new Group();

        // Full-viewport bounds, together with the enabled touchable below, let the container
        // itself catch a tap anywhere in that area.
        container.setBounds(0f, 0f, GameConfig.VIEWPORT_WIDTH, GameConfig.VIEWPORT_HEIGHT);

        addTutorialHand(container);

        marker.setColor(1f, 1f, 1f, 0f);
        // The cycle is 0.2+0.1+1.1+0.1+0.9 = 2.4 s, the same as the hand. The marker is opaque
        // from 0.3 s to 1.4 s and hidden from 1.5 s to 2.4 s.
        marker.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.2f), Actions.alpha(1f, 0.1f),
                Actions.delay(1.1f),
                Actions.alpha(0f, 0.1f),
                Actions.delay(0.9f)
        )));

        // Centres the marker horizontally; its y stays at 0.
        marker.setX(MathUtil.getAspectScale() / 2 - marker.getWidth() / 2);

        container.addActor(marker);

        container.setTouchable(Touchable.enabled);
        addActor(container);
        // The first touch removes the marker, hand and circle together, since they share this
        // container.
        container.addListener(new ButtonPressListener(this, container));
    }

    public void showTutorialMarker2() {
        Image marker = new Image(Assets.skin, "tut2-marker");

        addBlinkingMarker(marker);
    }

    public void setBestScore(int score) {
        bestScoreLabel.setTarget(score);
        bestPending = false;
    }

    public void setScore(int score) {
        scoreLabel.setTarget(score);
    }
}
