/*
 * Stand-in for the Google Play services utility that turns a collection of scopes into an array of
 * their names.
 */
package com.google.android.gms.common.util;

import java.util.Collection;

public final class q {

    private q() {
    }

    public static String[] a(Collection<?> scopes) {
        String[] names = new String[scopes.size()];
        int i = 0;
        for (Object scope : scopes) {
            names[i++] = String.valueOf(scope);
        }
        return names;
    }
}
