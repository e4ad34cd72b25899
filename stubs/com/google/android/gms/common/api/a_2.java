/*
 * Stand-in for Google Play services' Api, with the two nested types the Plus client builder uses:
 * b_2 (AbstractClientBuilder) and f (Client).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ba;

public final class a_2 {

    private a_2() {
    }

    /** A connection to one API, built by a b_2. */
    public interface f {
    }

    /** Builds the client of one API. */
    public abstract static class b_2 {

        /** getPriority(). */
        public int a() {
            return Integer.MAX_VALUE;
        }

        /** buildClient(context, looper, clientSettings, options, callbacks, failedListener). */
        public abstract f a(Context context, Looper looper, ba clientSettings, Object options, com.google.android.gms.common.api.f.b_2 connectionCallbacks, com.google.android.gms.common.api.f.c connectionFailedListener);
    }
}
