/*
 * Answers the app-info questions on Android. The package name and version name come from the
 * Context of Gdx.app, which is looked up again on every call. The platform is always the fixed
 * text "android".
 */
package com.galtara.services;

import android.content.Context;
import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;

/**
 * Reads the values from the Android context of the running libGDX application (Gdx.app).
 */
public class AndroidAppInfoProvider implements AppInfo.AppInfoProvider {

    private Context getContext() {
        // The cast throws ClassCastException unless Gdx.app is an Android backend application.
        return ((AndroidApplicationBase) Gdx.app).getContext();
    }

    @Override
    public String getPackageName() {
        return getContext().getPackageName();
    }

    @Override
    public String getAppVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the version is given as "unknown"
            // instead of throwing.
            return "unknown";
        }
    }

    @Override
    public String getPlatform() {
        return "android";
    }
}
