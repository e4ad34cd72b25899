package com.galtara.blockpuzzle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One particle of a burst. It moves by its velocity, slows by damping on every step and fades
 * out; it is dead once alpha reaches zero.
 */
class Particle {
    float x, y;
    float velocityX, velocityY;
    float rotation;
    float red, green, blue;
    float alpha;
    float radius;
    float damping;
    TextureRegion region;

    public void set(float x, float y, float velocityX, float velocityY, float rotation, float red, float green, float blue) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.rotation = rotation;
        this.red = red;
        this.green = green;
        this.blue = blue;
        alpha = 1;
    }

    /**
     * Fades out over half a second.
     */
    public void update(float delta) {
        x += velocityX * delta;
        y += velocityY * delta;
        velocityX *= damping;
        velocityY *= damping;
        alpha -= delta * 2;
    }

    public boolean isDead() {
        return alpha <= 0;
    }
}
