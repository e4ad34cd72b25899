/*
 * Fills the menu template for the main screen: the logo header, a free-ads button or an empty
 * placeholder on the left, and a rate button on the right. A constructor flag decides whether the
 * panel plays its slide-in animation. A static flag decides whether Play resumes the game or
 * restarts it.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.GamePrefs;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.galtara.services.PurchaseService;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MainMenuScreen extends AbstractMenu {
    /**
     * Static, so it survives new instances; after the first play it stays true for the rest of the
     * process.
     */
    private static boolean introShown = false;
    LifecycleListener game;
    public MainMenuScreen(LifecycleListener game, boolean introShown) {
        this.game = game;

        // Uses the parameter, not the static field. The superclass constructor has already built
        // the menu background that close() reads.
        if (!introShown) {
            close();
        }
    }

    @Override
    public void addHeader(Group panel) {
        Image logoText = ButtonUtils.createPlainButton(Assets.skin, "main/logo",
                MathUtil.getAspectScale() / 2 + GameConfig.MENU_LOGO_X_OFFSET,
                GameConfig.MENU_LOGO_Y);

        panel.addActor(logoText);
    }

    @Override
    public void onPlay() {
        // The exit animation is started before the game is told to resume or restart.
        open();
        // Reads the static field: the first play in the process calls onResumeGame, and every later
        // one calls onRestart.
        if (!introShown)
            game.onResumeGame();
        else
            game.onRestart();

        introShown = true;
    }

    @Override
    public Actor createLeftButton() {
        // The free-ads product id is read as a boolean preference with a default of false, so the
        // button appears until that key is stored as true.
        if (!GamePrefs.getPreferences().getBoolean(PurchaseService.ProductId.FREE_ADS.getId(), false)) {
            Image adsFreeButton = ButtonUtils.createSoundButton(Assets.skin, "main/adsfree-btn", 0f, 0f);

            adsFreeButton.addListener(new AdsFreeListener(this, adsFreeButton));

            return adsFreeButton;
        } else {
            // An empty group rather than null, so the superclass still places and adds an actor,
            // but nothing shows.
            return new Group();
        }
    }

    @Override
    public Actor createRightButton() {
        Image leaderboardButton = ButtonUtils.createSoundButton(Assets.skin, "main/rate-btn", 0f, 0f);

        leaderboardButton.addListener(new MainMenuClickListener(this));

        return leaderboardButton;
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

}
