/*
 * Stand-in for Google Play services' GoogleApiClient (the Play Games client), with its callback
 * types b_2 (ConnectionCallbacks) and c (OnConnectionFailedListener). The sign-in service is not
 * rebuilt: connect signs in at once and reports onConnected to the connection callbacks,
 * disconnect (c) signs out, isConnected tells which.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class f {

    private static final String TAG = "GoogleApiClient";

    public interface b_2 {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface c {
        void onConnectionFailed(int errorCode);
    }

    private final Context context;
    private final b_2 connectionCallbacks;
    private final c connectionFailedListener;
    private boolean connected;

    public f(Context context, b_2 connectionCallbacks, c connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        Log.d(TAG, "connect: signed in");
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(null);
        }
    }

    /** disconnect(). */
    public void c() {
        connected = false;
        Log.d(TAG, "disconnect: signed out");
    }

    public boolean isConnected() {
        return connected;
    }
}
