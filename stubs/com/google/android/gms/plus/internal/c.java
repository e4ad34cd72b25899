/*
 * Stand-in for Google+ PlusClientImpl: the Plus API client. It keeps what it was built with; the
 * Plus service is not rebuilt.
 */
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.internal.ba;

public final class c implements a_2.f {

    private final Context context;
    private final Looper looper;
    private final ba clientSettings;
    private final e session;
    private final f.b_2 connectionCallbacks;
    private final f.c connectionFailedListener;

    public c(Context context, Looper looper, ba clientSettings, e session, f.b_2 connectionCallbacks, f.c connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.session = session;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
