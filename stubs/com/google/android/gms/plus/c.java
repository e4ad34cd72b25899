/*
 * Stand-in for Google+ Plus.PlusOptions, with its options (a_2) the client builder reads: the
 * visible activity types.
 */
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class c {

    private c() {
    }

    public static final class a_2 {

        /** The visible activity types. */
        public final Set<String> a = new HashSet<>();

        public a_2() {
        }
    }
}
