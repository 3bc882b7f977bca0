// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Which Airship features the user allows; kept in the preferences, so it survives a restart.
 */
public class PrivacyManager
{
    private static final String KEY = "enabled_features";

    public static final class Feature
    {
        public static final Feature ANALYTICS = new Feature(1);

        final int bits;

        private Feature(int bits)
        {
            this.bits = bits;
        }
    }

    public interface Listener
    {
        void onEnabledFeaturesChanged();
    }

    private final SharedPreferences preferences;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int enabled;

    PrivacyManager(SharedPreferences preferences, int defaultEnabled)
    {
        this.preferences = preferences;
        enabled = preferences.getInt(KEY, defaultEnabled);
    }

    public void addListener(Listener listener)
    {
        listeners.add(listener);
    }

    public void enable(Feature... features)
    {
        set(enabled | combine(features));
    }

    public void disable(Feature... features)
    {
        set(enabled & ~combine(features));
    }

    /** True if every given feature is enabled. */
    public synchronized boolean isEnabled(Feature... features)
    {
        int bits = combine(features);
        return (enabled & bits) == bits;
    }

    private void set(int value)
    {
        synchronized (this)
        {
            if (value == enabled)
                return;
            enabled = value;
            preferences.edit().putInt(KEY, value).apply();
        }
        for (Listener listener : listeners)
            listener.onEnabledFeaturesChanged();
    }

    private static int combine(Feature... features)
    {
        int bits = 0;
        for (Feature feature : features)
            bits |= feature.bits;
        return bits;
    }
}
