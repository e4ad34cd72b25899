/*
 * Static front for app facts: every getter forwards to the single provider stored by setProvider.
 * setProvider must run before any getter, because a getter called earlier throws
 * NullPointerException.
 */
package com.galtara.services;

public class AppInfo {
    public interface AppInfoProvider
    {
        String getPackageName();

        String getAppVersion();

        String getPlatform();
    }

    private static AppInfoProvider provider;

    public static void setProvider(AppInfoProvider provider) {
        AppInfo.provider = provider;
    }

    public static String getPackageName() {
        return provider.getPackageName();
    }

    public static String getAppVersion() {
        return provider.getAppVersion();
    }

    public static String getPlatform() {
        return provider.getPlatform();
    }
}
