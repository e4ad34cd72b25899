/*
 * Static logging front for analytics: each call is passed to one installed AnalyticsProvider, and
 * with none installed a default that prints every event to standard output is created on first
 * use.
 */
package com.galtara.services;

public class AnalyticsService {
    public interface AnalyticsProvider
    {
        void logSelectContent(String contentType, String itemId, int value);

        void logEvent(String category, String action, String label, Long value);

    }

    public static class MockAnalyticsService implements AnalyticsProvider
    {
        @Override
        public void logEvent(String category, String action, String label, Long value) {
            System.out.println("Logging CE: " + category + " " + action + " " + label + " " + value);
        }

        @Override
        public void logSelectContent(String contentType, String itemId, int value) {
            System.out.println("Logging  Select Content CE: " + contentType + " " + itemId + " " + value);
        }
    }

    private static AnalyticsProvider provider;

    /**
     * Public, so callers can reach the active provider; calling it installs the printing default
     * if none was set.
     */
    public static  AnalyticsProvider getProvider() {
        if (provider == null) {
            provider = new MockAnalyticsService();
        }

        return provider;
    }

    public static void setProvider(AnalyticsProvider provider) {
        AnalyticsService.provider = provider;
    }

    /**
     * The value stays a boxed Long, so null reaches the provider unchanged; the printing default
     * simply shows it as null.
     */
    public static void logEvent(String category, String action, String label, Long value) {
        getProvider().logEvent(category, action, label, value);
    }

    public static void logSelectContent(String contentType, String itemId, int value) {
        getProvider().logSelectContent(contentType, itemId, value);
    }
}
