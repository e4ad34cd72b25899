/*
 * Builds a slide-in menu layer: a dimming backdrop behind a panel that holds a background image, a
 * header, play and share buttons, and optional left and right buttons. Subclasses supply the
 * header, the side buttons and the play action through abstract hooks, which the constructor
 * calls. close() slides the panel in from off-screen left and dims the backdrop. open() slides it
 * off to the right, fades the backdrop and removes the whole group after 0.5 s. Clicks reach the
 * subclass through PlayClickListener and ShareClickListener, which hold this menu.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.Interpolation;
import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class AbstractMenu extends Group {
    private Group panel = new Group();
    /**
     * Covers far more than the screen, so the dimming shows behind the panel at any aspect ratio.
     */
    private Image background = new Image(Assets.skin, "bg-solid");
    private Image menuBackground;
    private Image playButton;

    public void close() {
        background.setColor(0f, 0f, 0f, 0f);

        // This reduces to -(A + W) / 2 - 100, where A is the aspect scale and W is the menu
        // background width. For example, A = 480 and W = 400 give -(480 - 40) - 100 = -540, so the
        // panel starts fully off-screen left.
        float offsetX = - (MathUtil.getAspectScale() + (menuBackground.getWidth() - MathUtil.getAspectScale()) / 2) - 100;

        panel.setX(offsetX);
        // Moving by -offsetX brings the panel back to x = 0 over 0.75 s, whatever the offset was.
        panel.addAction(Actions.moveBy(-offsetX, 0f, 0.75f, Interpolation.fade));
        // The backdrop was just set to alpha 0, so it rises to 0.8 while the panel slides in.
        background.addAction(Actions.sequence(Actions.alpha(0.8f, 0.5f, Interpolation.pow2)));

        Assets.getSound("sfx/main_menu_close.wav").play();
    }

    public void open() {
        // Shows the play button as pressed, at 92% scale and dimmed grey, while the menu leaves.
        playButton.setScale(0.92f);
        playButton.setColor(0.7f, 0.7f, 0.7f, 1f);
        // Moves the panel one aspect-scale width to the right, which pushes it off-screen.
        panel.addAction(Actions.moveBy(MathUtil.getAspectScale(), 0f, 0.5f, Interpolation.pow2In));
        background.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.pow3In)));
        // The 0.5 s delay matches the panel slide and the backdrop fade, so the group is detached
        // only after both finish.
        addAction(Actions.delay(0.5f, Actions.removeActor()));
        // Disabling touch on the group stops its buttons from taking a second click during the
        // exit animation.
        setTouchable(Touchable.disabled);

        Assets.getSound("sfx/main_menu_open.wav").play();
    }

    public AbstractMenu() {
        // Three viewport sizes in each direction, offset by one viewport, leave one viewport of
        // margin on every side.
        background.setSize(GameConfig.VIEWPORT_WIDTH * 3, GameConfig.VIEWPORT_HEIGHT * 3);

        background.setPosition(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.setColor(0f, 0f, 0f, 1f);
        // Added before the panel so it is drawn behind it.
        addActor(background);

        menuBackground = new Image(Assets.menuBackground);

        // Centres the menu background at half the aspect scale horizontally and at half the
        // viewport height vertically.
        ButtonUtils.placeAt(menuBackground, MathUtil.getAspectScale() / 2, GameConfig.VIEWPORT_HEIGHT / 2);

        panel.addActor(menuBackground);
        addActor(panel);

        float x = MathUtil.getAspectScale() / 2;

        playButton = ButtonUtils.createSoundButton(Assets.skin, "play-btn",
                MathUtil.getAspectScale() / 2 + GameConfig.PLAY_BUTTON_X_OFFSET, GameConfig.PLAY_BUTTON_Y);

        // The header is added to the panel before the play button, so the play button is drawn
        // above it.
        addHeader(panel);

        closeAction = new MenuCloseAction(this);

        playButton.addListener(new PlayClickListener(this));

        panel.addActor(playButton);

        Image shareButton = ButtonUtils.createSoundButton(Assets.skin, "share-btn",
                x - GameConfig.SHARE_BUTTON_X_OFFSET, GameConfig.SHARE_BUTTON_Y);

        shareButton.addListener(new ShareClickListener(this));

        panel.addActor(shareButton);

        Actor leftButton = createLeftButton();

        // A null from the hook means no left button is placed; the same rule holds for the right
        // button.
        if (leftButton != null) {
            ButtonUtils.placeAt(leftButton, x + GameConfig.LEFT_BUTTON_X_OFFSET, GameConfig.LEFT_BUTTON_Y);
            panel.addActor(leftButton);
        }

        Actor rightButton = createRightButton();

        if (rightButton != null) {
            ButtonUtils.placeAt(rightButton, x + GameConfig.RIGHT_BUTTON_X_OFFSET, GameConfig.RIGHT_BUTTON_Y);
            panel.addActor(rightButton);
        }
    }

    /**
     * The constructor calls addHeader, createLeftButton and createRightButton before the subclass
     * constructor body runs, so inside these hooks the subclass's own fields still hold their
     * default values.
     */
    public abstract void onPlay();
    public abstract Actor createLeftButton();
    public abstract Actor createRightButton();
    public abstract void onClosed();
    public abstract void addHeader(Group panel);
    private Runnable closeAction;

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
