/*
 * Exposes the game's service actions through one GameServicesApi, built when the class loads and
 * with no way to replace it; RewardCallback carries a purchase's yes/no result.
 */
package com.galtara.services;

public class GameServices {
    public interface RewardCallback
    {
        void onReward(Boolean success);
    }

    public static interface GameServicesApi
    {
        void submitScore(int score);
        void showLeaderboard();

        void purchaseFreeAds(RewardCallback callback);

        void showRate();

        void shareApp();
    }

    private static GameServicesApi api = new GameServicesImpl();

    public static GameServicesApi getApi()
    {
        return api;
    }
}
