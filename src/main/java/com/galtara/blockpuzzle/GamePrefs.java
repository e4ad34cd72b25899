/*
 * Persists the high score, a first-play flag and a play count in one libGDX Preferences store that
 * is opened on first use. Each setter writes its value and flushes at once, so the value is on
 * disk when the call returns.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {
    private static Preferences preferences;
    private static String prefsName = "com.galtara.blockpuzzle";
    private static String playCountKey = "PLAY_COUNT";

    public static Preferences getPreferences() {
        // Opened lazily, so the first call needs Gdx.app to be ready.
        if (preferences == null) {
            preferences = Gdx.app.getPreferences(prefsName);
        }
        return preferences;
    }

    public static void flush() {
        getPreferences().flush();
    }

    public static void setHighScore(int score) {
        getPreferences().putInteger("HIGHSCORE", score);
        flush();
    }

    public static int getHighScore() {
        // Returns 0 until a high score has been saved.
        return getPreferences().getInteger("HIGHSCORE", 0);
    }

    public static boolean isFirstPlay() {
        // Returns false when the flag has never been stored.
        return getPreferences().getBoolean("FIRST_PLAY", false);
    }

    public static void setFirstPlay(boolean first) {
        getPreferences().putBoolean("FIRST_PLAY", first);
        flush();
    }

    public static int getPlayCount() {
        return getPreferences().getInteger(playCountKey, 0);
    }

    public static void setPlayCount(int count) {
        getPreferences().putInteger(playCountKey, count);
        flush();
    }
}
