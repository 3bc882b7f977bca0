// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, served by no registry here): only what the app calls, kept locally.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records non-fatal exceptions into the reports that Crashlytics would upload, while collection
 * is enabled.
 */
public final class FirebaseCrashlytics
{
    private static FirebaseCrashlytics instance;

    private final List<Throwable> reports = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseCrashlytics()
    {
    }

    public static synchronized FirebaseCrashlytics getInstance()
    {
        if (instance == null)
            instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void recordException(Throwable throwable)
    {
        if (collectionEnabled && throwable != null)
            reports.add(throwable);
    }

    /** Disabling collection drops what was not uploaded. */
    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled)
    {
        collectionEnabled = enabled;
        if (!enabled)
            reports.clear();
    }

    public synchronized boolean isCrashlyticsCollectionEnabled()
    {
        return collectionEnabled;
    }

    public synchronized void setUserId(String id)
    {
        userId = id;
    }

    public synchronized String getUserId()
    {
        return userId;
    }

    /** The recorded exceptions, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions()
    {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }
}
