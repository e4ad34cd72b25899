/*
 * Stand-in for Google+ PlusSession: the account, scopes, actions, features and package names a
 * Plus client is made for. It keeps them.
 */
package com.google.android.gms.plus.internal;

public final class e {

    private final String accountName;
    private final String[] scopes;
    private final String[] visibleActions;
    private final String[] requiredFeatures;
    private final String packageName;
    private final String applicationPackageName;
    private final String clientId;
    private final PlusCommonExtras extras;

    public e(String accountName, String[] scopes, String[] visibleActions, String[] requiredFeatures, String packageName, String applicationPackageName, String clientId, PlusCommonExtras extras) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.visibleActions = visibleActions;
        this.requiredFeatures = requiredFeatures;
        this.packageName = packageName;
        this.applicationPackageName = applicationPackageName;
        this.clientId = clientId;
        this.extras = extras;
    }
}
