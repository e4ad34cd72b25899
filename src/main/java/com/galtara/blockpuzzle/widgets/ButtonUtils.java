package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ButtonUtils {
    public static Image createSoundButton(Skin skin, String drawableName, float x, float y) {
        Image button = new Image(skin, drawableName);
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
    public static void addTintEffect(Actor actor) {
        centerForTint(actor);
    }

    public static void centerForTint(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.addListener(new TintClickListener(actor));
    }

    public static void placeAt(Actor actor, float x, float y) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
    }

    /**
     * Same placement as createSoundButton, but without the Touchable.enabled call or a listener, so no
     * press effect or sound.
     */
    public static Image createPlainButton(Skin skin, String drawableName, float x, float y) {
        Image button = new Image(skin, drawableName);
        button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
        button.setPosition(x - button.getWidth() / 2, y - button.getHeight() / 2);
        return button;
    }
}
