package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;

/**
 * Pause overlay. Each button hands its outcome to the LifecycleListener given here, and most of
 * them also run fadeOut first.
 */
public class PauseMenu extends com.badlogic.gdx.scenes.scene2d.Group
{

    public PauseMenu(LifecycleListener lifecycleListener)
    {
        // The backdrop is added before the title and buttons, so it sits first among the children.
        com.badlogic.gdx.scenes.scene2d.ui.Image background = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.skin, "bg-solid");
        // Multiples of the viewport size rather than fixed numbers, so this follows any change to
        // GameConfig.
        background.setSize(GameConfig.VIEWPORT_WIDTH * 4F, GameConfig.VIEWPORT_HEIGHT * 4F);
        background.setPosition(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.setColor(0.0F, 0.0F, 0.0F, 0.6F);
        addActor(background);
        float centerY = GameConfig.VIEWPORT_HEIGHT / 2.0F - 10F;
        float centerX = MathUtil.getAspectScale() / 2.0F;
        // This must be set before any listener can fire, because resumeGame reads it.
        listener = lifecycleListener;
        com.badlogic.gdx.scenes.scene2d.ui.Image title = ButtonUtils.createPlainButton(Assets.skin, "pause/title", MathUtil.getAspectScale() / 2.0F + GameConfig.PAUSE_TITLE_X_OFFSET, GameConfig.PAUSE_TITLE_Y);
        title.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
            com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.1F, 1.0F, com.badlogic.gdx.math.Interpolation.sineOut), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F, 1.0F, com.badlogic.gdx.math.Interpolation.sineIn)
        ))));
        addActor(title);
        // Menu and restart buttons are made at 0,0 and moved by ButtonUtils.place below. The play
        // and share buttons get their coordinates at creation.
        com.badlogic.gdx.scenes.scene2d.ui.Image playButton = ButtonUtils.createSoundButton(Assets.skin, "pause/play-btn", MathUtil.getAspectScale() / 2.0F - GameConfig.PAUSE_PLAY_BUTTON_X_OFFSET, GameConfig.PAUSE_PLAY_BUTTON_Y);
        com.badlogic.gdx.scenes.scene2d.ui.Image menuButton = ButtonUtils.createSoundButton(Assets.skin, "pause/menu-btn", 0.0F, 0.0F);
        menuButton.addListener(new MenuClickListener(this, lifecycleListener));
        com.badlogic.gdx.scenes.scene2d.ui.Image restartButton = ButtonUtils.createSoundButton(Assets.skin, "pause/restart-btn", 0.0F, 0.0F);
        restartButton.addListener(new RestartClickListener(this, lifecycleListener));
        playButton.addListener(new PlayClickListener2(this));
        ButtonUtils.placeAt(menuButton, GameConfig.PAUSE_MENU_BUTTON_X_OFFSET + centerX, GameConfig.PAUSE_MENU_BUTTON_Y);
        ButtonUtils.placeAt(restartButton, GameConfig.RESTART_BUTTON_X_OFFSET + centerX, GameConfig.RESTART_BUTTON_Y);
        // These are added after the backdrop and title, in the order restart, menu, play.
        addActor(restartButton);
        addActor(menuButton);
        addActor(playButton);
        com.badlogic.gdx.scenes.scene2d.ui.Image shareButton = ButtonUtils.createSoundButton(Assets.skin, "share-btn", centerX + GameConfig.PAUSE_SHARE_BUTTON_X_OFFSET, GameConfig.PAUSE_SHARE_BUTTON_Y);
        shareButton.addListener(new ShareClickListener2(this));
        addActor(shareButton);
        setColor(1.0F, 1.0F, 1.0F, 0.0F);
        // This uses the same 0.3F figure as fadeOut, so showing and leaving the menu take equal
        // time.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 0.3F));
    }

    /**
     * The alpha argument is not read; every caller gets the same action sequence.
     */
    final void fadeOut(float alpha)
    {
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.3F), com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()));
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

    LifecycleListener listener;
}
