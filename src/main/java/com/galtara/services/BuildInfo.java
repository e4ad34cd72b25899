/*
 * Static front for build metadata, read from one installed BuildInfoProvider or, when none is set,
 * from a MockBuildInfo created on first use.
 */
package com.galtara.services;

public class BuildInfo {
    public interface BuildInfoProvider
    {
        String getVersion();

        int getBuildNumber();

        boolean isDebug();

        int getRevision();

        String getGameId();
    }

    private  static BuildInfoProvider provider;

    public  static BuildInfoProvider getProvider() {
        if (provider == null) {
            provider = new MockBuildInfo();
        }

        return provider;
    }

    public static void setProvider(BuildInfoProvider provider) {
        BuildInfo.provider = provider;
    }

    public static int getRevision() {
        return getProvider().getRevision();
    }
    public  static String getVersion()
    {
        return getProvider().getVersion();
    }
    public  static boolean isDebug()
    {
        return getProvider().isDebug();
    }
    public static int getBuildNumber()
    {
        return getProvider().getBuildNumber();
    }
    public static String getGameId()
    {
        return getProvider().getGameId();
    }
    /**
     * Returns the same value as getVersion; both read the provider's version.
     */
    public static String getAppVersion()
    {
        return getProvider().getVersion();
    }
    /**
     * Bypasses the provider and returns SDK_VERSION from com.galtara.blockpuzzle.BuildInfo, a
     * different class with the same simple name, so setProvider has no effect on it.
     */
    public static int getSdkVersion()
    {
        return com.galtara.blockpuzzle.BuildInfo.SDK_VERSION;
    }
}
