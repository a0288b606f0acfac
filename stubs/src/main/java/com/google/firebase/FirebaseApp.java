// Stand-in for Firebase's FirebaseApp (Firebase is not served here): holds the application context,
// set by FirebaseInitProvider before the app's own providers start, as the SDK does, or else taken from
// the process's current application.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        // A host that starts no providers (Robolectric) leaves the init to here, with the process's application.
        Context current = currentApplication();
        if (current != null && (instance == null || instance.context != current)) {
            instance = new FirebaseApp(current);
        }
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() { return context; }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
