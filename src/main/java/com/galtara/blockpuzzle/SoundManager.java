/*
 * Plays sound effects on a thread pool with per-effect variation and rate limits. The static
 * loadSounds must run first: it queues every .wav and .ogg file under sfx/ and creates the
 * executor. Once loading is finished, the constructor groups the loaded clips by SoundEffect
 * according to the file-name prefix. tick lowers the cooldown timers each frame, and play submits
 * a SoundTask. LOCK is held by both tick and SoundTask, so the timers are never read and changed
 * at the same time.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Gdx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class SoundManager {
    public enum SoundEffect {
        EXPLODE,
        EXPLOSION_START,
        EXPLOSION_END,
        PICK_SHAPE,
        RETURN_SHAPE,
        PLACE_SHAPE,
        LOSE,
        FINAL_SCORE
    }

    /**
     * Shared between tick on the caller's thread and SoundTask on executor threads.
     */
    public static final Object LOCK = new Object();
    public static ExecutorService executor;
    public float volumeScale = 1;

    /**
     * These are parallel arrays indexed by SoundEffect.ordinal(); SoundTask reads them directly.
     */
    Array<Sound>[] soundsByEffect;
    float[] cooldowns;
    float[] cooldownTimers;
    float[] pitchJitter;
    float[] volumes;
    private float[] fadeRates;

    /**
     * 2^(1/12), about 1.0595, the pitch ratio of one equal-tempered semitone.
     */
    static float semitoneRatio = (float)Math.pow(2, 1.0 / 12);

    public SoundManager(AssetManager assetManager) {
        SoundEffect[] names = SoundEffect.values();
        soundsByEffect = new Array[names.length];
        cooldowns = new float[names.length];
        cooldownTimers = new float[names.length];
        pitchJitter = new float[names.length];
        volumes = new float[names.length];
        fadeRates = new float[names.length];

        // A file belongs to an effect if its name starts with the effect's name, ignoring case:
        // for example "explode_2.wav" goes to EXPLODE. An effect with no matching file keeps an
        // empty Array.
        FileHandle[] files = Gdx.files.internal("sfx/").list();
        for (int i = 0; i < names.length; i += 1) {
            SoundEffect effect = names[i];
            soundsByEffect[i] = new Array<Sound>();

            for (int j = 0; j < files.length; j += 1) {
                FileHandle file = files[j];
                if (isPlayableSound(file) && hasNamePrefix(file, effect.name())) {
                    Sound clip = assetManager.get(file.path(), Sound.class);
                    soundsByEffect[i].add(clip);
                }
            }

            // default values
            cooldowns[i] = 1.0f / 100;
            pitchJitter[i] = 1.25f;
            volumes[i] = 1.0f;
            fadeRates[i] = 0.4f;
        }

        // EXPLODE can play at most once every 0.05 s. The shape sounds get a narrower pitch
        // spread, so they vary less.
        cooldowns[SoundEffect.EXPLODE.ordinal()] = 1.0f / 20;
        pitchJitter[SoundEffect.EXPLODE.ordinal()] = 0.4f;
        pitchJitter[SoundEffect.PICK_SHAPE.ordinal()] = 0.1f;
        pitchJitter[SoundEffect.PLACE_SHAPE.ordinal()] = 0.2f;
        pitchJitter[SoundEffect.RETURN_SHAPE.ordinal()] = 0.1f;
    }

    private static boolean isPlayableSound(FileHandle file) {
        return !file.isDirectory() &&
            (
            file.extension().equalsIgnoreCase("wav") ||
            file.extension().equalsIgnoreCase("ogg")
            );
    }

    public static void loadSounds(AssetManager assetManager) {
        FileHandle[] files = Gdx.files.internal("sfx/").list();
        for (int i = 0; i < files.length; i += 1) {
            if (isPlayableSound(files[i])) {
                assetManager.load(files[i].path(), Sound.class);
            }
        }

        // Each call creates a new pool of 30 threads; play must not be called before this line has
        // run.
        executor = Executors.newFixedThreadPool(30);
    }

    private static boolean hasNamePrefix(FileHandle file, String prefix) {
        return file.name().toLowerCase().startsWith(prefix.toLowerCase());
    }

    /**
     * The timers are allowed to go negative; any value of zero or less means the effect is ready.
     */
    public void tick(float delta) {
        synchronized (LOCK) {
            for (int i = 0; i < cooldownTimers.length; i += 1) {
                cooldownTimers[i] -= delta;
            }
        }
    }

    /**
     * Returns at once. The cooldown check and the playback happen later on an executor thread.
     */
    public void play(SoundEffect effect) {
        final int index = effect.ordinal();
        executor.execute(new SoundTask(this, index));
    }
}
