/*
 * Routes achievement display through one swappable static provider; until setProvider installs
 * one, the first call to show creates a default whose show does nothing.
 */
package com.galtara.services;

public class AchievementsService {
    public interface AchievementsProvider
    {
        void show();
    }

    public static class MockAchievementsService implements AchievementsProvider
    {
        @Override
        public void show() {}
    }

    private static AchievementsService.AchievementsProvider provider;

    /**
     * The default is created lazily, so calling setProvider(null) makes the next call build a
     * fresh do-nothing default.
     */
    private static AchievementsService.AchievementsProvider getProvider() {
        if(provider == null) {
            provider =  new AchievementsService.MockAchievementsService();
        }

        return provider;
    }

    public static void setProvider(AchievementsService.AchievementsProvider provider) {
        AchievementsService.provider = provider;
    }

    public static void show()
    {
        getProvider().show();
    }
}
