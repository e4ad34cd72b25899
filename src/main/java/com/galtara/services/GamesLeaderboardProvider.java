/*
 * Leaderboard provider backed by GameHelper. Scores go through the helper's API client when signed
 * in and are otherwise saved to private SharedPreferences; show posts one of two Runnables to the
 * UI thread depending on sign-in state, and onSignInSucceeded replays a show marked pending.
 * connect, disconnect and onActivityResult pass the activity's start, stop and results on to the
 * helper.
 */
package com.galtara.services;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.crash.FirebaseCrash;
import com.galtara.services.games.GameHelper;

import java.util.HashSet;
import java.util.Set;
import android.content.Context;

public class GamesLeaderboardProvider implements GameHelper.GameHelperListener, LeaderboardService.LeaderboardProvider {

    GameHelper helper;
    Activity activity;
    /**
     * Together with pendingShow, marks a leaderboard to open once sign-in succeeds.
     */
    LeaderboardService.LeaderboardId pendingLeaderboard;
    private final String scoreKey = "SCORE_KEY";
    private final String prefsName = "GAMESERVICE_SHARED_PREFS";
    boolean pendingShow = false;
    private int clientFlags = 1;
    private boolean autoSignIn = false;

    /**
     * Order matters: getHelper must create the helper before setSignInEnabled can pass the flag to
     * it, and setup registers this object as the sign-in listener last.
     */
    public GamesLeaderboardProvider(Activity activity, int clientFlags) {
        this.activity = activity;
        this.clientFlags = clientFlags;

        getHelper();
        setSignInEnabled(this.autoSignIn);
        this.helper.setup(this);
    }

    public void connect() {
        this.helper.onStart(this.activity);
    }

    public void disconnect() {
        this.helper.onStop();
    }

    /**
     * Exceptions from the helper are reported to Firebase Crash and swallowed, so the
     * response-code check below still runs.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        try {
            this.helper.onActivityResult(requestCode, responseCode, intent);

        } catch (Exception e) {
            FirebaseCrash.report(e);
        }
        if (responseCode == 10001) {
            this.getClient().c();
        }
    }

    protected com.google.android.gms.common.api.f getClient() {
        return this.helper.getApiClient();
    }

    public boolean isSignedIn() {
        return this.helper.isSignedIn();
    }

    protected void setSignInEnabled(boolean autoSignIn) {
        this.autoSignIn = autoSignIn;
        if (this.helper != null) {
            this.helper.setAutoSignIn(autoSignIn);
        }

    }

    /**
     * Creates the helper on first call with the stored client flags and auto sign-in setting;
     * later calls return the same instance.
     */
    public GameHelper getHelper() {
        if (this.helper == null) {
            this.helper = new GameHelper(this.activity, this.clientFlags);
            this.helper.setAutoSignIn(this.autoSignIn);
        }

        return this.helper;
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // Show the leaderboard that was requested before sign-in
        if (this.pendingShow) {
            this.show(this.pendingLeaderboard);
            this.pendingShow = false;
        }

    }

    @Override
    public void submitScore(LeaderboardService.LeaderboardId leaderboard, long score) {
        if (this.isSignedIn()) {
            com.google.android.gms.games.b_2.h.a(this.getClient(), leaderboard.getId(), score);
        } else {
            // Keep the score locally while not signed in
            SharedPreferences prefs = this.activity.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // The set returned by getStringSet must not be modified, so it is copied first; being
            // a set, an equal score recorded twice, e.g. 500 and 500, is kept once.
            Set<String> scores = new HashSet<>(prefs.getStringSet(leaderboard.getId(), new HashSet<String>()));
            scores.add("" + score);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet(leaderboard.getId(), scores);
            editor.commit();
        }

    }

    @Override
    public void show(LeaderboardService.LeaderboardId leaderboard) {
        if (this.isSignedIn()) {
            this.activity.runOnUiThread(new ScoreSubmitTask(this, leaderboard));
        } else {
            this.activity.runOnUiThread(new LeaderboardResumeTask(this, leaderboard));
        }

    }
}
