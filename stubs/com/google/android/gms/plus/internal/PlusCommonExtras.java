/*
 * Stand-in for Google+ PlusCommonExtras: extras sent with Plus requests (none here).
 */
package com.google.android.gms.plus.internal;

public final class PlusCommonExtras {

    public PlusCommonExtras() {
    }
}
