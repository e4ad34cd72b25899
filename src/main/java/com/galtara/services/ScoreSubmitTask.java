/*
 * Flushes scores kept in SharedPreferences for one leaderboard, then starts the activity built by
 * h.a for the same leaderboard. Each saved string under the leaderboard id is parsed as a long and
 * passed, with the client and id, to h.a; the key is then removed with commit. Any exception is
 * logged, and the activity is started in every case.
 */
package com.galtara.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

class ScoreSubmitTask implements Runnable {

	final GamesLeaderboardProvider owner;
	final LeaderboardService.LeaderboardId leaderboard;

	ScoreSubmitTask(GamesLeaderboardProvider owner, LeaderboardService.LeaderboardId leaderboard) {
		this.owner = owner;
		this.leaderboard = leaderboard;
	}

	@Override
	public void run() {
		try {
			SharedPreferences prefs = owner.activity.getApplicationContext().getSharedPreferences("GAMESERVICE_SHARED_PREFS", Context.MODE_PRIVATE);

			// scores kept in the preferences under the leaderboard id are submitted now
			Set<String> set = prefs.getStringSet(leaderboard.getId(), null);
			if (set != null) {
				for (String key : set) {
					// A non-numeric entry throws NumberFormatException, which skips the remaining
					// entries and the removal, so the scores stay stored.
					long score = Long.parseLong(key);
					com.google.android.gms.games.b_2.h.a(owner.getClient(), leaderboard.getId(), score);
				}
			}

			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.remove(leaderboard.getId());
			prefsEditor.commit();

		} catch (Exception e) {
			Logger.log("Failed submitting score to leader board:" + leaderboard.getId());
			Logger.logError(e);
		}
		owner.activity.startActivityForResult(com.google.android.gms.games.b_2.h.a(owner.getClient(), leaderboard.getId()), 13371337);
	}
}
