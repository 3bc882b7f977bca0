// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, served by no registry here): only what the app calls, kept locally.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Logs events into the queue that Firebase would upload, while collection is enabled.
 */
public final class FirebaseAnalytics
{
    public static final class Event
    {
        public static final String SCREEN_VIEW = "screen_view";

        private Event()
        {
        }
    }

    public static final class Param
    {
        public static final String SCREEN_NAME = "screen_name";

        private Param()
        {
        }
    }

    /** A logged event: its name, its parameters and the user id it was logged for. */
    public static final class LoggedEvent
    {
        public final String name;
        public final Bundle params;
        public final String userId;

        LoggedEvent(String name, Bundle params, String userId)
        {
            this.name = name;
            this.params = params;
            this.userId = userId;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseAnalytics()
    {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    /** Names are 1 to 40 letters, digits and underscores, starting with a letter. */
    public synchronized void logEvent(String name, Bundle params)
    {
        if (!collectionEnabled || name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}"))
            return;
        events.add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params), userId));
    }

    /** Disabling collection drops what was not uploaded. */
    public synchronized void setAnalyticsCollectionEnabled(boolean enabled)
    {
        collectionEnabled = enabled;
        if (!enabled)
            events.clear();
    }

    public synchronized void setUserId(String id)
    {
        userId = id;
    }

    /** The queued events, oldest first. */
    public synchronized List<LoggedEvent> getLoggedEvents()
    {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
