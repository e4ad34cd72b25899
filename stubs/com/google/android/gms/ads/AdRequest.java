/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder. It carries nothing: no ad server is
 * reached with it.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The ad request was unsuccessful due to network connectivity (no ad server here). */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
