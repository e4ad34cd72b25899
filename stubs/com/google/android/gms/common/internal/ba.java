/*
 * Stand-in for Google Play services' ClientSettings: the account and the scopes a client is built
 * for.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collections;
import java.util.Set;

public final class ba {

    private final Account account;
    private final Set<String> scopes;

    public ba(Account account, Set<String> scopes) {
        this.account = account;
        this.scopes = Collections.unmodifiableSet(scopes);
    }

    /** getAccountOrDefault(). */
    public Account b() {
        return account;
    }

    /** getAllRequestedScopes(). */
    public Set<String> e() {
        return scopes;
    }
}
