/*
 * Runs a capped set of short-lived sprite particles. burst spawns 30 particles around a point,
 * update advances them and hands dead ones back to a Pool, and draw renders the visible ones. Live
 * particles sit in a PooledLinkedList in spawn order, and activeCount has to track that list's
 * length. When maxParticles is reached, obtain recycles the oldest particle to make room. The
 * constructor reads regions from Assets.atlas, so it must run after Assets.initAssets.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PooledLinkedList;

public class ParticleSystem {
    private Pool<Particle> particlePool;
    private PooledLinkedList<Particle> activeParticles;
    /**
     * Must change together with every add to or remove from activeParticles; obtain relies on it
     * to detect when the list is full.
     */
    private int activeCount = 0;
    private int maxParticles;
    private TextureRegion regularRegion;
    private TextureRegion sparkRegion;

    public ParticleSystem(int maxParticles) {
        this.maxParticles = maxParticles;
        regularRegion = Assets.atlas.findRegion("particle");
        sparkRegion = Assets.atlas.findRegion("particle2");
        particlePool = new ParticlePool(this, maxParticles, maxParticles);
        activeParticles = new PooledLinkedList(maxParticles);
    }

    private Particle obtain() {
        // add appends to the tail, so after iter() the first next() returns the oldest particle,
        // and remove() unlinks the node that next() just returned.
        if (activeCount >= maxParticles) {
            // recycle the oldest particle to stay within the limit
            activeParticles.iter();
            particlePool.free(activeParticles.next());
            activeParticles.remove();
            activeCount -= 1;
        }

        activeCount += 1;
        Particle p = particlePool.obtain();
        activeParticles.add(p);
        return p;
    }

    public void draw(Batch batch) {
        activeParticles.iter();
        // next() returns null once the end of the list is reached, which ends the loop.
        while (true) {
            Particle part = activeParticles.next();
            if (part == null) {
                return;
            }
            if (part.alpha > 0) {
                // The RGB values are multiplied by alpha while the batch alpha stays 1, so a
                // fading particle darkens toward black.
                batch.setColor(part.red * part.alpha, part.green * part.alpha, part.blue * part.alpha, 1);
                // The quad is centred on (x, y), and its origin is set to its centre, so rotation
                // spins the particle in place.
                batch.draw(
                    part.region,
                    part.x - part.radius,
                    part.y - part.radius,
                    part.radius, part.radius,
                    part.radius * 2, part.radius * 2,
                    1, 1,
                    part.rotation
                );
            }
        }

    }

    public void burst(final float x, final float y, float r, float g, float b) {
        int count = 30;

        for (int i = 0; i < count; i++) {
            boolean spark = Math.random() < 0.4;
            // get angle
            float angle = (float)Math.random();
            double spread = Math.PI * 2;

            // set velocity
            float speed = 250 + (float)Math.random() * 150.0f;
            float vX = (float)Math.cos(angle * spread) * speed;
            float vY = (float)Math.sin(angle * spread) * speed;

            // set spawn offset
            float oX = (float)Math.random() * 30 - 30 / 2;
            float oY = (float)Math.random() * 30 - 30 / 2;

            Particle p = obtain();
            p.set(
                x + oX,
                y + oY,
                vX, vY,
                0, r, g, b
            );
            // About 40% of particles are sparks: radius 1 to 4 with damping 0.99, so they keep
            // their speed longer. The rest have radius 10 to 25 with damping 0.9.
            p.radius = spark ? 1 + (float)Math.random() * 3 : 10 + (float)Math.random() * 15;
            p.region = spark ? sparkRegion : regularRegion;
            p.rotation = (float)Math.random() * 90;
            p.damping = spark ? 0.99f : 0.9f;
        }
    }

    public void update(float delta) {
        activeParticles.iter();

        while (true) {
            Particle p = activeParticles.next();
            if (p == null) {
                return;
            }
            p.update(delta);
            if (p.isDead()) {
                activeCount -= 1;
                particlePool.free(p);
                activeParticles.remove();
            }
        }
    }
}
