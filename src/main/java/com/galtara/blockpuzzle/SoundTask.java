package com.galtara.blockpuzzle;

class SoundTask implements Runnable {
    final private int index;
    final private SoundManager owner;

    SoundTask(SoundManager soundManager, int soundIndex) {
        owner = soundManager;
        index = soundIndex;
    }

    @Override
    public void run() {
        // The cooldown is checked and reset under LOCK, so two tasks for one effect cannot both
        // play within a single cooldown.
        synchronized (SoundManager.LOCK) {
            if (owner.cooldownTimers[index] <= 0) {
                com.badlogic.gdx.b.b_2 sfx = owner.soundsByEffect[index].a(MathUtil.randomInt(0, owner.soundsByEffect[index].b));
                long id = sfx.a();
                float semitones = (float)MathUtil.randomGaussian(0, owner.pitchJitter[index]);
                // The value is semitoneRatio^semitones times volumeScale; +12 semitones gives 2.0
                // at scale 1.
                sfx.a(id, (float)(Math.pow(SoundManager.semitoneRatio, semitones) * owner.volumeScale));
                sfx.b(id, owner.volumes[index]);
                owner.cooldownTimers[index] = owner.cooldowns[index];
            }
        }
    }
}
