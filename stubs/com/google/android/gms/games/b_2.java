/*
 * Stand-in for Google Play Games' Games, with its leaderboards (h): submitScore and
 * getLeaderboardIntent. The games service is not rebuilt: submitted scores are logged and kept in
 * a list, and the leaderboard screen is asked for with an Intent.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.f;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

    private b_2() {
    }

    public static final class h {

        public static final String ACTION_VIEW_LEADERBOARD_SCORES = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
        public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

        /** One submitted score. */
        public static final class Score {
            public final String leaderboardId;
            public final long score;

            Score(String leaderboardId, long score) {
                this.leaderboardId = leaderboardId;
                this.score = score;
            }
        }

        private static final List<Score> submitted = new ArrayList<>();

        private h() {
        }

        /** submitScore(client, leaderboardId, score). */
        public static void a(f client, String leaderboardId, long score) {
            synchronized (submitted) {
                submitted.add(new Score(leaderboardId, score));
            }
            Log.d("Leaderboards", "submitScore " + leaderboardId + " " + score);
        }

        /** getLeaderboardIntent(client, leaderboardId). */
        public static Intent a(f client, String leaderboardId) {
            Intent intent = new Intent(ACTION_VIEW_LEADERBOARD_SCORES);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            return intent;
        }

        /** The scores submitted so far, in order. */
        public static List<Score> getSubmittedScores() {
            synchronized (submitted) {
                return new ArrayList<>(submitted);
            }
        }
    }
}
