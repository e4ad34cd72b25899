package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.e.a.a.a_2;
import com.badlogic.gdx.e.a.b.b_2;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.e.a.j;
import com.badlogic.gdx.math.d;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;

/**
 * Builds the shared menu layout. The constructor calls addHeader, createLeftButton and
 * createRightButton before any subclass constructor body runs, so subclass fields are still unset
 * inside them.
 */
public abstract class AbstractMenu extends e {
    private e panel = new e();
    private b_2 background = new b_2(Assets.skin, "bg-solid");
    private b_2 logo;
    private b_2 playButton;

    public void close() {
        background.b(0f, 0f, 0f, 0f);

        // Simplifies to -(A + w) / 2 - 100. For A = 800 and w = 600 this is -800, and the action
        // below then adds back +800 to reach 0.
        float offsetX = - (MathUtil.getAspectScale() + (logo.k() - MathUtil.getAspectScale()) / 2) - 100;

        panel.b(offsetX);
        panel.a(a_2.b(-offsetX, 0f, 0.75f, d.e));
        // The background alpha is set to 0 just above, so it starts fully transparent.
        background.a(a_2.a(a_2.a(0.8f, 0.5f, d.f)));

        Assets.getSound("sfx/main_menu_close.wav").a();
    }

    public void open() {
        playButton.e(0.92f);
        playButton.b(0.7f, 0.7f, 0.7f, 1f);
        panel.a(a_2.b(MathUtil.getAspectScale(), 0f, 0.5f, d.g));
        background.a(a_2.a(a_2.a(0.5f, d.l)));
        a(a_2.a(0.5f, a_2.a()));
        a(j.disabled);

        Assets.getSound("sfx/main_menu_open.wav").a();
    }

    public AbstractMenu() {
        // Three viewports wide and high, offset by minus one viewport on each axis.
        background.c(GameConfig.VIEWPORT_WIDTH * 3, GameConfig.VIEWPORT_HEIGHT * 3);

        background.a(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.b(0f, 0f, 0f, 1f);
        b(background);

        logo = new b_2(Assets.menuBackground);

        ButtonUtils.placeAt(logo, MathUtil.getAspectScale() / 2, GameConfig.VIEWPORT_HEIGHT / 2);

        panel.b(logo);
        b(panel);

        // Horizontal centre line shared by the share button and the two side buttons.
        float x = MathUtil.getAspectScale() / 2;

        playButton = ButtonUtils.createSoundButton(Assets.skin, "play-btn",
                MathUtil.getAspectScale() / 2 + GameConfig.MENU_X_OFFSET, GameConfig.MENU_BUTTON_Y);

        addHeader(panel);

        closeAction = new MenuCloseAction(this);

        playButton.a(new PlayClickListener(this));

        panel.b(playButton);

        b_2 shareButton = ButtonUtils.createSoundButton(Assets.skin, "share-btn",
                x - GameConfig.HALF_SCREEN_ROW, GameConfig.RIGHT_EDGE);

        shareButton.a(new ShareClickListener(this));

        panel.b(shareButton);

        com.badlogic.gdx.e.a.b_2 leftButton = createLeftButton();

        // A null return leaves the slot empty; MainMenuScreen returns an empty group instead,
        // which is still placed and added.
        if (leftButton != null) {
            ButtonUtils.placeAt(leftButton, x + GameConfig.LEFT_SHIFT, GameConfig.LEFT_EDGE);
            panel.b(leftButton);
        }

        com.badlogic.gdx.e.a.b_2 rightButton = createRightButton();

        if (rightButton != null) {
            ButtonUtils.placeAt(rightButton, x + GameConfig.RIGHT_SHIFT, GameConfig.LEFT_EDGE_COPY);
            panel.b(rightButton);
        }
    }

    public abstract void onPlay();
    public abstract com.badlogic.gdx.e.a.b_2 createLeftButton();
    public abstract com.badlogic.gdx.e.a.b_2 createRightButton();
    public abstract void onClosed();
    public abstract void addHeader(e panel);
    private Runnable closeAction;

    @Override
    public void a(float delta) {
        super.a(delta);
    }
}
