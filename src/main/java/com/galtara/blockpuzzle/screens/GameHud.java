package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.a.a_2;
import com.badlogic.gdx.e.a.b.b_2;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.e.a.j;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;

/**
 * Holds the pause button and the score and best-score counters, and opens the pause, main-menu,
 * game-over and tutorial overlays on request.
 */
public class GameHud extends e {
    CounterLabel scoreLabel;
    CounterLabel bestScoreLabel;
    b_2 background = new b_2(Assets.skin, "bg-solid");

    public GameHud(LifecycleListener game) {
        // Four viewports wide and high, offset by minus one viewport on each axis, so it spans
        // from one viewport before to three viewports past the origin.
        background.c(GameConfig.VIEWPORT_WIDTH * 4, GameConfig.VIEWPORT_HEIGHT * 4);
        background.a(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.b(0f, 0f, 0f, 1f);

        this.game = game;
        c(MathUtil.getAspectScale(), GameConfig.VIEWPORT_HEIGHT);
        // Puts the HUD's midpoint at half of getAspectScale(), the same centre line every x
        // position below is measured from.
        a(MathUtil.getAspectScale() / 2 - k() / 2, 0f);
        // The x is measured from the left edge of a viewport-wide strip centred at half the aspect
        // scale, plus PANEL_WIDTH.
        b_2 pauseButton = ButtonUtils.createSoundButton(Assets.skin, "pause-btn",
                MathUtil.getAspectScale() / 2 - GameConfig.VIEWPORT_WIDTH / 2 + GameConfig.PANEL_WIDTH,
                l() - GameConfig.PANEL_SMALL_HEIGHT);

        b(pauseButton);
        pauseButton.a(new HudPauseListener(this));

        // The stored high score is read only once, here; later changes arrive through
        // setBestScore.
        bestScore = GamePrefs.getHighScore();

        scoreLabel = new CounterLabel(0, new com.badlogic.gdx.e.a.b.c.a_2(Assets.smallFont, com.badlogic.gdx.graphics.b_2.c));

        scoreLabel.a(MathUtil.getAspectScale() / 2 - GameConfig.VIEWPORT_WIDTH / 2 + GameConfig.PANEL_MID_WIDTH,
                l() - GameConfig.ICON_SIZE, GameConfig.ICON_HALF_SIZE, GameConfig.ICON_SMALL_SIZE);
        scoreLabel.a(1, 0);
        b(scoreLabel);

        // Starts at the stored best rather than 0, so the best counter does not count up from zero
        // on launch.
        bestScoreLabel = new CounterLabel(bestScore, new com.badlogic.gdx.e.a.b.c.a_2(Assets.mediumFont, com.badlogic.gdx.graphics.b_2.c));
        bestScoreLabel.a(MathUtil.getAspectScale() / 2 - GameConfig.VIEWPORT_WIDTH / 2 + GameConfig.ICON_OFFSET,
                l() - GameConfig.ICON_SIZE_COPY, GameConfig.ICON_HALF_SIZE_COPY, GameConfig.ICON_SMALL_SIZE_COPY);
        bestScoreLabel.a(1, 0);
        b(bestScoreLabel);
    }

    int bestScore;
    boolean bestPending;
    LifecycleListener game;

    public void showPauseDialog() {
        // The game is told to hide before the pause menu is created.
        game.onHide();
        b(new PauseMenu(game));
    }

    public void showMainMenu(boolean introShown) {
        b(new MainMenuScreen(game, introShown));
    }

    public void showGameOver(int score, int best, boolean highscore) {
        b(new GameOverDialog(game, score, best, highscore));
    }

    /**
     * The hand and a 40x40 translucent circle share one container, so both always move together.
     */
    private void addTutorialHand(e group) {
        b_2 hand = new b_2(Assets.skin, "hand");

        hand.a(GameConfig.TOP_OFFSET, GameConfig.BOTTOM_OFFSET);

        b_2 pixel = new b_2(Assets.skin, "circle");

        pixel.c(40f, 40f);
        pixel.b(1f, 1f, 1f, 0.7f);
        // With the 40x40 size these are -20,-20 and 20,20, which centres the circle on the
        // container's origin.
        pixel.a(-pixel.k() / 2, -pixel.l() / 2);
        pixel.d(pixel.k() / 2, pixel.l() / 2);

        e container = new e();

        container.b(pixel);
        container.b(hand);

        // The last step of the loop below uses these same coordinates, so each repeat starts where
        // the previous one ended.
        container.a(240f, GameConfig.LOGO_WIDTH);
        container.a(a_2.c(
                a_2.a(a_2.b(0.8f, 0.8f, 0.2f), a_2.b(0.5f), a_2.a(GameConfig.PANEL_HEIGHT, GameConfig.BOTTOM_PANEL_Y, 0.7f),
                    a_2.b(1f, 1f, 0.2f), a_2.b(0.5f), a_2.a(240f, GameConfig.LOGO_WIDTH, 0.3f))));

        pixel.a(a_2.c(
                a_2.a(
                        a_2.b(0.1f), a_2.b(1f, 1f, 0.2f), a_2.b(0.4f),
                        a_2.b(0.7f), a_2.b(0.1f), a_2.b(0f, 0f, 0.2f),
                        a_2.b(0.4f), a_2.b(0.3f))
        ));

        group.b(container);
    }

    public void showTutorialMarker1() {
        b_2 marker = new b_2(Assets.skin, "tut1-marker");

        addBlinkingMarker(marker);
    }

    /**
     * Builds a full-viewport container with the tutorial hand and the given marker; both tutorial
     * markers share this path.
     */
    private void addBlinkingMarker(b_2 marker) {
        e container = new e();

        container.a(0f, 0f, GameConfig.VIEWPORT_WIDTH, GameConfig.VIEWPORT_HEIGHT);

        addTutorialHand(container);

        // Alpha starts at 0, so the marker is invisible until its first cycle raises it.
        marker.b(1f, 1f, 1f, 0f);
        marker.a(a_2.c(a_2.a(
                a_2.b(0.2f), a_2.a(1f, 0.1f),
                a_2.b(1.1f),
                a_2.a(0f, 0.1f),
                a_2.b(0.9f)
        )));

        // Centres the marker on half of getAspectScale(), matching the HUD's centre line.
        marker.b(MathUtil.getAspectScale() / 2 - marker.k() / 2);

        container.b(marker);

        container.a(j.enabled);
        b(container);
        container.a(new ButtonPressListener(this, container));
    }

    public void showTutorialMarker2() {
        b_2 marker = new b_2(Assets.skin, "tut2-marker");

        addBlinkingMarker(marker);
    }

    public void setBestScore(int score) {
        bestScoreLabel.setTarget(score);
        // Only cleared here; nothing in this class sets it to true.
        bestPending = false;
    }

    public void setScore(int score) {
        scoreLabel.setTarget(score);
    }
}
