/*
 * Stand-in for Firebase Crash Reporting. Nothing is uploaded: log lines and reported throwables
 * are logged and kept in lists.
 */
package com.google.firebase.crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    private static final List<String> logs = new ArrayList<>();
    private static final List<Throwable> reports = new ArrayList<>();

    private FirebaseCrash() {
    }

    public static void log(String message) {
        synchronized (logs) {
            logs.add(message);
        }
        Log.d(TAG, "log " + message);
    }

    public static void report(Throwable throwable) {
        synchronized (reports) {
            reports.add(throwable);
        }
        Log.e(TAG, "report", throwable);
    }

    /** The log lines given so far, in order. */
    public static List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** The throwables reported so far, in order. */
    public static List<Throwable> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
