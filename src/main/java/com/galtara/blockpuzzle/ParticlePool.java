package com.galtara.blockpuzzle;

import com.badlogic.gdx.utils.Pool;

class ParticlePool extends Pool {
    final private ParticleSystem particleSystem;

    ParticlePool(ParticleSystem particleSystem, int size, int capacity) {
        super(size, capacity);
        this.particleSystem = particleSystem;
    }

    protected Particle newParticle() {
        return new Particle();
    }

    /**
     * Overrides newObject() so every fresh pool entry is a new Particle.
     */
    @Override
    protected Object newObject() {
        return newParticle();
    }
}
