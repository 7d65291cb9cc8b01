// Stand-in for Firebase (com.google.firebase): the default app, made once.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp app;
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Initializes the default app, once. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (app == null) {
            app = new FirebaseApp(context.getApplicationContext());
        }
        return app;
    }
}
