package com.galtara.blockpuzzle.screens;

import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.LifecycleListener;
import com.galtara.blockpuzzle.MathUtil;
import com.galtara.blockpuzzle.widgets.ButtonUtils;

/**
 * Pause overlay. Each button hands its outcome to the LifecycleListener given here, and most of
 * them also run fadeTo first.
 */
public class PauseMenu extends com.badlogic.gdx.e.a.e
{

    public PauseMenu(LifecycleListener lifecycleListener)
    {
        // The backdrop is added before the title and buttons, so it sits first among the children.
        com.badlogic.gdx.e.a.b.b_2 background = new com.badlogic.gdx.e.a.b.b_2(Assets.skin, "bg-solid");
        // Multiples of the viewport size rather than fixed numbers, so this follows any change to
        // GameConfig.
        background.c(GameConfig.VIEWPORT_WIDTH * 4F, GameConfig.VIEWPORT_HEIGHT * 4F);
        background.a(-GameConfig.VIEWPORT_WIDTH, -GameConfig.VIEWPORT_HEIGHT);
        background.b(0.0F, 0.0F, 0.0F, 0.6F);
        b(background);
        float centerY = GameConfig.VIEWPORT_HEIGHT / 2.0F - 10F;
        float centerX = MathUtil.getAspectScale() / 2.0F;
        // This must be set before any listener can fire, because resumeGame reads it.
        listener = lifecycleListener;
        com.badlogic.gdx.e.a.b.b_2 title = ButtonUtils.createImage(Assets.skin, "pause/title", MathUtil.getAspectScale() / 2.0F + GameConfig.LINE_WIDTH, GameConfig.TOP_PANEL_Y);
        title.a(com.badlogic.gdx.e.a.a.a_2.c(com.badlogic.gdx.e.a.a.a_2.b(com.badlogic.gdx.e.a.a.a_2.a(
            com.badlogic.gdx.e.a.a.a_2.c(1.0F, 1.1F, 1.0F, com.badlogic.gdx.math.d.x), com.badlogic.gdx.e.a.a.a_2.c(1.0F, 1.0F, 1.0F, com.badlogic.gdx.math.d.w)
        ))));
        b(title);
        // Menu and restart buttons are made at 0,0 and moved by ButtonUtils.place below. The play
        // and share buttons get their coordinates at creation.
        com.badlogic.gdx.e.a.b.b_2 playButton = ButtonUtils.createButton(Assets.skin, "pause/play-btn", MathUtil.getAspectScale() / 2.0F - GameConfig.TOP_PANEL_X, GameConfig.BOTTOM_PANEL_X);
        com.badlogic.gdx.e.a.b.b_2 menuButton = ButtonUtils.createButton(Assets.skin, "pause/menu-btn", 0.0F, 0.0F);
        menuButton.a(new MenuClickListener(this, lifecycleListener));
        com.badlogic.gdx.e.a.b.b_2 restartButton = ButtonUtils.createButton(Assets.skin, "pause/restart-btn", 0.0F, 0.0F);
        restartButton.a(new RestartClickListener(this, lifecycleListener));
        playButton.a(new PlayClickListener2(this));
        ButtonUtils.place(menuButton, GameConfig.PIECE_OFFSET + centerX, GameConfig.PIECE_Y);
        ButtonUtils.place(restartButton, GameConfig.RESTART_OFFSET + centerX, GameConfig.PIECE_Y_COPY);
        // These are added after the backdrop and title, in the order restart, menu, play.
        b(restartButton);
        b(menuButton);
        b(playButton);
        com.badlogic.gdx.e.a.b.b_2 shareButton = ButtonUtils.createButton(Assets.skin, "share-btn", centerX + GameConfig.DRAG_OFFSET, GameConfig.DRAG_Y);
        shareButton.a(new ShareClickListener2(this));
        b(shareButton);
        b(1.0F, 1.0F, 1.0F, 0.0F);
        // This uses the same 0.3F figure as fadeTo, so showing and leaving the menu take equal
        // time.
        a(com.badlogic.gdx.e.a.a.a_2.a(1.0F, 0.3F));
    }

    /**
     * The alpha argument is not read; every caller gets the same action sequence.
     */
    final void fadeTo(float alpha)
    {
        a(com.badlogic.gdx.e.a.a.a_2.a(com.badlogic.gdx.e.a.a.a_2.a(0.0F, 0.3F), com.badlogic.gdx.e.a.a.a_2.a()));
    }

    @Override
    public void a(float delta)
    {
        super.a(delta);
    }

    /**
     * The fade runs before the listener is told. The listener's onPause is what the play button
     * and the back key trigger here.
     */
    public void resumeGame()
    {
        fadeTo(0.0F);
        listener.onPause();
    }

    LifecycleListener listener;
}
