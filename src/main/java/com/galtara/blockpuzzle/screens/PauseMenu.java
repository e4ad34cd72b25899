/*
 * Builds the pause overlay as a Group: a dimming background, a pulsing title, and play, menu,
 * restart and share buttons placed around the horizontal centre. The group fades in on creation,
 * and fadeOut fades it and then removes it from its parent.
 */
package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Pause overlay. Each button hands its outcome to the LifecycleListener given here, and most of
 * them also run fadeOut first.
 */
public class PauseMenu extends Group
{

    public PauseMenu(LifecycleListener lifecycleListener)
    {
        Image background = new Image(Assets.skin, "bg-solid");
        // Four viewports wide and high and shifted one viewport down and left, so the dimming
        // spans -W to 3W and -H to 3H, well past the visible area.
        background.setSize(GameConfig.VIEWPORT_WIDTH * 4F, GameConfig.VIEWPORT_HEIGHT * 4F);
        background.setPosition(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.setColor(0.0F, 0.0F, 0.0F, 0.6F);
        addActor(background);
        // Half of the aspect-scaled width that GameScreen's viewport uses; the buttons are placed
        // around this x.
        float centerX = MathUtil.getAspectScale() / 2.0F;
        listener = lifecycleListener;
        Image title = ButtonUtils.createPlainButton(Assets.skin, "pause/title", MathUtil.getAspectScale() / 2.0F + GameConfig.PAUSE_TITLE_X_OFFSET, GameConfig.PAUSE_TITLE_Y);
        // The title stretches vertically to 1.1 over one second and back over one second, a
        // two-second loop that never ends.
        title.addAction(Actions.forever(Actions.parallel(Actions.sequence(
            Actions.scaleTo(1.0F, 1.1F, 1.0F, Interpolation.sineOut), Actions.scaleTo(1.0F, 1.0F, 1.0F, Interpolation.sineIn)
        ))));
        addActor(title);
        Image playButton = ButtonUtils.createSoundButton(Assets.skin, "pause/play-btn", MathUtil.getAspectScale() / 2.0F - GameConfig.PAUSE_PLAY_BUTTON_X_OFFSET, GameConfig.PAUSE_PLAY_BUTTON_Y);
        // The menu and restart buttons start at 0,0 and are placed with placeAt below, while play
        // and share get their positions on creation.
        Image menuButton = ButtonUtils.createSoundButton(Assets.skin, "pause/menu-btn", 0.0F, 0.0F);
        menuButton.addListener(new MenuClickListener(this, lifecycleListener));
        Image restartButton = ButtonUtils.createSoundButton(Assets.skin, "pause/restart-btn", 0.0F, 0.0F);
        restartButton.addListener(new RestartClickListener(this, lifecycleListener));
        playButton.addListener(new PlayClickListener2(this));
        ButtonUtils.placeAt(menuButton, GameConfig.PAUSE_MENU_BUTTON_X_OFFSET + centerX, GameConfig.PAUSE_MENU_BUTTON_Y);
        ButtonUtils.placeAt(restartButton, GameConfig.RESTART_BUTTON_X_OFFSET + centerX, GameConfig.RESTART_BUTTON_Y);
        addActor(restartButton);
        addActor(menuButton);
        addActor(playButton);
        Image shareButton = ButtonUtils.createSoundButton(Assets.skin, "share-btn", centerX + GameConfig.PAUSE_SHARE_BUTTON_X_OFFSET, GameConfig.PAUSE_SHARE_BUTTON_Y);
        shareButton.addListener(new ShareClickListener2(this));
        addActor(shareButton);
        // Starting at alpha 0 keeps the whole group, children included, invisible until the
        // fade-in action runs.
        setColor(1.0F, 1.0F, 1.0F, 0.0F);
        // This uses the same 0.3F figure as fadeOut, so showing and leaving the menu take equal
        // time.
        addAction(Actions.alpha(1.0F, 0.3F));
    }

    final void fadeOut(float alpha)
    {
        // The menu stays in the stage during the 0.3-second fade and is removed only afterward.
        addAction(Actions.sequence(Actions.alpha(0.0F, 0.3F), Actions.removeActor()));
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    /**
     * The fade runs before the listener is told. The listener's onResumeGame is what the play
     * button and the back key trigger here.
     */
    public void resumeGame()
    {
        fadeOut(0.0F);
        listener.onResumeGame();
    }

    /**
     * Set in the constructor; the menu and restart buttons receive the same listener directly.
     */
    LifecycleListener listener;
}
