/*
 * scene2d Image that plays a looping TextureRegion animation. Each act call adds the frame delta
 * to a running time and swaps in the matching key frame.
 */
package com.galtara.net;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AnimatedSprite extends Image {

    /**
     * Total time shown so far, in seconds. It keeps growing, and the looping lookup wraps it into
     * the animation.
     */
    private float elapsed = 0.0f;

    Animation<TextureRegion> animation;

    public AnimatedSprite (Animation<TextureRegion> animation)
    {
        // Starts on the first frame. The Image constructor wraps the region in a
        // TextureRegionDrawable, which act later casts back to.
        super(animation.getKeyFrame(0.0f));
        this.animation = animation;
    }

    // Advances the animation and shows the current looping frame
    @Override
    public void act(final float delta)
    {
        // With looping, the frame index is the elapsed time divided by the frame duration, taken
        // modulo the frame count. For example, 4 frames of 0.1 s at elapsed 0.45 give 4 % 4 =
        // frame 0.
        elapsed += delta;
        ((TextureRegionDrawable)getDrawable()).setRegion(animation.getKeyFrame(elapsed, true));
        super.act(delta);
    }
}
