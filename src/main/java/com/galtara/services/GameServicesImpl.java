/*
 * Implements each game action by forwarding it to a static service front, so which provider
 * handles it is decided at call time by whatever setProvider installed. Scores and leaderboard
 * display always use BLOCK_PUZZLE, and purchases report through FreeAdsPurchaseListener.
 */
package com.galtara.services;

final class GameServicesImpl implements GameServices.GameServicesApi
{
    GameServicesImpl()
    {}

    @Override
    public void shareApp() {
        AchievementsService.show();
    }

    @Override
    public void showRate() {
        RateService.show();
    }

    @Override
    public void showLeaderboard() {
        LeaderboardService.show(LeaderboardService.LeaderboardId.BLOCK_PUZZLE);
    }

    @Override
    public void submitScore(int value) {
        LeaderboardService.submitScore(LeaderboardService.LeaderboardId.BLOCK_PUZZLE, value);
    }

    @Override
    public void purchaseFreeAds(final GameServices.RewardCallback callback) {
        PurchaseService.purchase(PurchaseService.ProductId.FREE_ADS, new FreeAdsPurchaseListener(this, callback));
    }
}
