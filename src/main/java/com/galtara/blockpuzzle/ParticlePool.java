package com.galtara.blockpuzzle;

import com.badlogic.gdx.utils.x;

class ParticlePool extends x {
    final private ParticleSystem particleSystem;

    ParticlePool(ParticleSystem particleSystem, int size, int capacity) {
        super(size, capacity);
        this.particleSystem = particleSystem;
    }

    protected Particle newParticle() {
        return new Particle();
    }

    /**
     * Overrides b() so every fresh pool entry is a new Particle.
     */
    @Override
    protected Object b() {
        return newParticle();
    }
}
