/*
 * Stand-in for Google Analytics' HitBuilders, with its EventBuilder (a_2): builds the parameter
 * map of an event hit for Tracker.send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    public static class a_2 {

        private final Map<String, String> params = new HashMap<>();

        public a_2() {
            params.put("&t", "event");
        }

        /** setCategory(category). */
        public a_2 a(String category) {
            params.put("&ec", category);
            return this;
        }

        /** setAction(action). */
        public a_2 b(String action) {
            params.put("&ea", action);
            return this;
        }

        /** setLabel(label). */
        public a_2 c(String label) {
            params.put("&el", label);
            return this;
        }

        /** setValue(value). */
        public a_2 a(long value) {
            params.put("&ev", Long.toString(value));
            return this;
        }

        /** build(). */
        public Map<String, String> a() {
            return new HashMap<>(params);
        }
    }
}
