/*
 * Stand-in for Firebase's FirebaseApp. getApps lists the default app, which the real SDK's
 * init provider creates when the app starts; it connects to no Firebase project.
 */
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final List<FirebaseApp> apps = new ArrayList<>();

    private final Context context;
    private final String name;

    private FirebaseApp(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** The default app is created on first use. */
    public static synchronized List<FirebaseApp> getApps(Context context) {
        if (apps.isEmpty()) {
            apps.add(new FirebaseApp(context.getApplicationContext(), DEFAULT_APP_NAME));
        }
        return new ArrayList<>(apps);
    }
}
