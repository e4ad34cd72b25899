/*
 * Factory for an API client in this package: a() reports the constant 2, and the long a(...)
 * builds a settings object from the client settings, the options and the context's package name,
 * then constructs the client from it together with the context, looper and callbacks.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ba;
import com.google.android.gms.common.util.q;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class f extends com.google.android.gms.common.api.a_2.b_2 {
    f() {
    }

    @Override
    public final int a() {
        return 2;
    }

    @Override
    public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper, ba clientSettings, Object options, com.google.android.gms.common.api.f.b_2 connectionCallbacks, com.google.android.gms.common.api.f.c connectionFailedListener) {
        // A null options object is replaced by a new c.a_2; a non-null object of another type
        // would throw ClassCastException.
        c.a_2 plusOptions = ((c.a_2) options) == null ? new c.a_2() : ((c.a_2) options);
        com.google.android.gms.plus.internal.e plusSettings = new com.google.android.gms.plus.internal.e(clientSettings.b().name, q.a(clientSettings.e()), plusOptions.a.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras());
        return new com.google.android.gms.plus.internal.c(context, looper, clientSettings, plusSettings, connectionCallbacks, connectionFailedListener);
    }
}
