/*
 * Static front for leaderboards: score submissions and show requests go to one installed
 * LeaderboardProvider, or to a default that only writes them to the libGDX log.
 */
package com.galtara.services;

import com.badlogic.gdx.Gdx;

public class LeaderboardService {
    /**
     * Each constant carries the id string that providers pass to the leaderboard backend and use
     * as a storage key.
     */
    public enum LeaderboardId
    {
        BLOCK_PUZZLE("YOUR_LEADERBOARD_ID");

        private String id;

        LeaderboardId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class MockLeaderboardService implements LeaderboardProvider
    {
        public final String tag = "LeaderboardServiceMockup";

        @Override
        public void submitScore(LeaderboardId leaderboard, long score) {
            Gdx.app.log(tag, "mockup submitting score: " + score + " to " + leaderboard.getId());
        }

        @Override
        public void show(LeaderboardId leaderboard) {
            Gdx.app.log(tag, "mockup submitting showing leaderboard: " + leaderboard.getId());
        }
    }

    public static interface LeaderboardProvider
    {
        void submitScore(LeaderboardId leaderboard, long score);
        void show(LeaderboardId leaderboard);
    }

    private static LeaderboardService.LeaderboardProvider provider;

    /**
     * Created on first use when no provider has been set; setProvider(null) brings a new default
     * back on the next call.
     */
    private static LeaderboardService.LeaderboardProvider getProvider() {
        if(provider == null) {
            provider = new LeaderboardService.MockLeaderboardService();
        }

        return provider;
    }

    public static void setProvider(LeaderboardService.LeaderboardProvider provider) {
        LeaderboardService.provider = provider;
    }

    /**
     * The score is a long here, so the int passed by GameServicesImpl widens without loss.
     */
    public static void submitScore(LeaderboardId leaderboard, long score) {
        getProvider().submitScore(leaderboard, score);
    }

    public static void show(LeaderboardId leaderboard) {
        getProvider().show(leaderboard);
    }
}
