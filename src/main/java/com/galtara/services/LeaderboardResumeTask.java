/*
 * Stores the leaderboard to show on the owner and flags it pending, then starts sign-in; the
 * fields are set first so they are already in place once sign-in runs.
 */
package com.galtara.services;

class LeaderboardResumeTask implements Runnable{

	final GamesLeaderboardProvider owner;
	final LeaderboardService.LeaderboardId leaderboard;
	
	LeaderboardResumeTask(GamesLeaderboardProvider owner, LeaderboardService.LeaderboardId leaderboard) {
		this.owner = owner;
		this.leaderboard = leaderboard;
	}
	@Override
	public void run() {
		owner.pendingShow = true;
		owner.pendingLeaderboard = leaderboard;
		owner.helper.beginSignIn();
	}
}
