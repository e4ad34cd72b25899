/*
 * Drives sign-in through an API client of type f and registers this helper as both of its callback
 * receivers. setup must come first, because it stores the listener and builds the client that
 * every later call uses. A connection starts from beginSignIn, from onStart while autoSignIn is
 * on, from an OK result for RC_RESOLVE, or again after a suspension. onConnected reports success
 * to the listener. A failed connection or a non-OK resolution result reports failure.
 */
package com.galtara.services.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.f;

/**
 * Signs the player in to Play Games through the API client and tells the listener the outcome.
 */
public class GameHelper implements f.b_2, f.c {

    public interface GameHelperListener
    {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public static final int RC_RESOLVE = 9001;

    protected Activity activity;
    protected int clientFlags;
    protected f apiClient;
    protected GameHelperListener listener;
    /**
     * Whether onStart connects; a sign-in the player asked for turns it on.
     */
    protected boolean autoSignIn = true;

    public GameHelper(Activity activity, int clientFlags) {
        this.activity = activity;
        this.clientFlags = clientFlags;
    }

    public void setAutoSignIn(boolean autoSignIn) {
        this.autoSignIn = autoSignIn;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        // This is passed twice, so the helper serves both callback types it implements; calling
        // setup again builds a new client.
        this.apiClient = new f(activity, this, this);
    }

    public f getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        // The null check lets this be asked before setup; it is false until the client reports a
        // connection.
        return apiClient != null && apiClient.isConnected();
    }

    public void beginSignIn() {
        autoSignIn = true;
        apiClient.connect();
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        if (autoSignIn) {
            apiClient.connect();
        }
    }

    public void onStop() {
        apiClient.c();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Results with any other request code are ignored here.
        if (requestCode != RC_RESOLVE) {
            return;
        }
        if (responseCode == Activity.RESULT_OK) {
            apiClient.connect();
        } else {
            listener.onSignInFailed();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        listener.onSignInFailed();
    }
}
