/*
 * Build info used when none is installed: fixed values, -1 for the numeric fields, "unknown" for
 * the strings, and isDebug true, so BuildInfo.isDebug() reports true by default.
 */
package com.galtara.services;

final class MockBuildInfo implements BuildInfo.BuildInfoProvider {
    private final String flavor;

    MockBuildInfo() {
        this.flavor = "DEV";
    }

    @Override
    public int getRevision() {
        return -1;
    }

    @Override
    public String getVersion() {
        return "unknown";
    }

    @Override
    public int getBuildNumber() {
        return -1;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public String getGameId() {
        return "unknown";
    }
}
