package com.galtara.services;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;

/**
 * Opens the store page of this app.
 */
public class AndroidRateProvider implements RateService.RateProvider {

    @Override
    public void show() {
        // Gdx.app must be an AndroidApplicationBase here, or the cast below throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppInfo.getPackageName()));
        ((AndroidApplicationBase) Gdx.app).getContext().startActivity(intent);
    }
}
