/*
 * Holds the process-wide ad request strategy, which starts as a delayed requester and, being a
 * public non-final field, can be replaced by assigning it directly.
 */
package com.galtara.services;

public class AdRequester {
    public interface AdRequest {
        void requestAd(AdsManager.AdsListener
                               listener);
    }

    public static AdRequester.AdRequest requester = new DelayedAdRequester();

    public static AdRequester.AdRequest getRequester() {
        return requester;
    }

}
