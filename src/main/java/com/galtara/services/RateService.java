/*
 * Routes the rate-app prompt to one swappable static provider; until one is set, the first call
 * creates a default whose show does nothing, and setting null brings a new default back next time.
 */
package com.galtara.services;

public class RateService {
    public interface RateProvider
    {
        void show();
    }

    public static class MockRateService implements RateProvider
    {
        @Override
        public void show() {}
    }

    private static RateService.RateProvider provider;

    private static RateService.RateProvider getProvider() {
        if(provider == null) {
            provider =  new RateService.MockRateService();
        }

        return provider;
    }
    public static void setProvider(RateService.RateProvider provider) {
        RateService.provider = provider;
    }

    public static void show()
    {
        getProvider().show();
    }
}
