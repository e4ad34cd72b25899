package com.galtara.blockpuzzle;

import com.badlogic.gdx.g;
import com.badlogic.gdx.n;

public class GamePrefs {
    private static n preferences;
    private static String prefsName = "com.galtara.blockpuzzle";
    private static String playCountKey = "PLAY_COUNT";

    /**
     * Opened on first call and cached, and every getter and setter goes through here.
     */
    public static n getPreferences() {
        if (preferences == null) {
            preferences = g.a.a(prefsName);
        }
        return preferences;
    }

    public static void flush() {
        getPreferences().a();
    }

    /**
     * Each setter flushes straight away, so the value is persisted as soon as it is set.
     */
    public static void setHighScore(int score) {
        getPreferences().a("HIGHSCORE", score);
        flush();
    }

    public static int getHighScore() {
        return getPreferences().b("HIGHSCORE", 0);
    }

    /**
     * Returns false if the key was never stored; high score and play count default to 0.
     */
    public static boolean isFirstPlay() {
        return getPreferences().b("FIRST_PLAY", false);
    }

    public static void setFirstPlay(boolean first) {
        getPreferences().a("FIRST_PLAY", first);
        flush();
    }

    public static int getPlayCount() {
        return getPreferences().b(playCountKey, 0);
    }

    public static void setPlayCount(int count) {
        getPreferences().a(playCountKey, count);
        flush();
    }
}
