package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ButtonUtils {
    public static com.badlogic.gdx.scenes.scene2d.ui.Image createSoundButton(com.badlogic.gdx.scenes.scene2d.ui.Skin skin, String drawableName, float x, float y) {
        com.badlogic.gdx.scenes.scene2d.ui.Image button = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin, drawableName);
        // Origin at the center so the press scaling stays centered
        button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
        // Offsets by half of getWidth() and getHeight() so (x, y) lands mid-button; e.g. getWidth()=200, x=400 gives
        // 300.
        button.setPosition(x - button.getWidth() / 2, y - button.getHeight() / 2);
        button.setTouchable(Touchable.enabled);
        button.addListener(new SoundClickListener(button));
        return button;
    }

    /**
     * Only delegates to centerForTint.
     */
    public static void addTintEffect(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        centerForTint(actor);
    }

    public static void centerForTint(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.addListener(new TintClickListener(actor));
    }

    public static void placeAt(com.badlogic.gdx.scenes.scene2d.Actor actor, float x, float y) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
    }

    /**
     * Same placement as createSoundButton, but without the Touchable.enabled call or a listener, so no
     * press effect or sound.
     */
    public static com.badlogic.gdx.scenes.scene2d.ui.Image createPlainButton(com.badlogic.gdx.scenes.scene2d.ui.Skin skin, String drawableName, float x, float y) {
        com.badlogic.gdx.scenes.scene2d.ui.Image button = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin, drawableName);
        button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
        button.setPosition(x - button.getWidth() / 2, y - button.getHeight() / 2);
        return button;
    }
}
