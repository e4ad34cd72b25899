/*
 * Stand-in for Google Analytics' Tracker. It sends nothing: the hits it is given are logged and
 * kept in a list.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String trackingId;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** setScreenName(name): sent with the following hits. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** The hit is logged and kept. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
        Log.d(TAG, "send " + hit);
    }

    /** The hits sent so far, in order. */
    public List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(hits);
    }
}
