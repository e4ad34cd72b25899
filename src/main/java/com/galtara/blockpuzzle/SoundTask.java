/*
 * Plays one random clip for an effect index on an executor thread, but only if that effect's
 * cooldown timer has run out. It then resets the timer, all while holding SoundManager.LOCK.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.audio.Sound;

class SoundTask implements Runnable {
    final private int index;
    final private SoundManager owner;

    SoundTask(SoundManager soundManager, int soundIndex) {
        owner = soundManager;
        index = soundIndex;
    }

    @Override
    public void run() {
        synchronized (SoundManager.LOCK) {
            if (owner.cooldownTimers[index] <= 0) {
                // randomInt(0, size) gives an index from 0 to size - 1, which picks evenly among
                // the effect's clips.
                Sound sfx = owner.soundsByEffect[index].get(MathUtil.randomInt(0, owner.soundsByEffect[index].size));
                long id = sfx.play();
                // With a spread of 0.2 the offset stays within ±0.6 semitones, so the pitch falls
                // between about 0.966 and 1.035.
                float semitones = (float)MathUtil.randomGaussian(0, owner.pitchJitter[index]);
                // The pitch is semitoneRatio^semitones; +12 semitones gives 2.0.
                sfx.setPitch(id, (float)Math.pow(SoundManager.semitoneRatio, semitones));
                sfx.setVolume(id, owner.volumes[index] * owner.volumeScale);
                // Resets the timer, so further requests are ignored until tick has counted it back
                // down to zero.
                owner.cooldownTimers[index] = owner.cooldowns[index];
            }
        }
    }
}
