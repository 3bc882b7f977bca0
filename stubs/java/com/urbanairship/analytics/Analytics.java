// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.analytics;

import com.urbanairship.PrivacyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects custom events and screen views into the queue that Airship would upload. Nothing is
 * collected while the ANALYTICS feature is disabled, and disabling it drops what was queued.
 */
public class Analytics
{
    private final PrivacyManager privacyManager;
    private final List<CustomEvent> events = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    public Analytics(PrivacyManager privacyManager)
    {
        this.privacyManager = privacyManager;
        privacyManager.addListener(() -> {
            if (!privacyManager.isEnabled(PrivacyManager.Feature.ANALYTICS))
                clear();
        });
    }

    public synchronized void addEvent(CustomEvent event)
    {
        if (privacyManager.isEnabled(PrivacyManager.Feature.ANALYTICS))
            events.add(event);
    }

    /** A screen is tracked once when it becomes the current screen. */
    public synchronized void trackScreen(String screen)
    {
        if (!privacyManager.isEnabled(PrivacyManager.Feature.ANALYTICS))
            return;
        if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(screen))
            if (screen != null)
                screens.add(screen);
    }

    /** The queued custom events, oldest first. */
    public synchronized List<CustomEvent> getEvents()
    {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** The tracked screens, oldest first. */
    public synchronized List<String> getScreens()
    {
        return Collections.unmodifiableList(new ArrayList<>(screens));
    }

    private synchronized void clear()
    {
        events.clear();
        screens.clear();
    }
}
