// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.channel;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's channel: its id is created once, after take-off, and kept in the preferences; the
 * listeners hear of the creation on the main thread.
 */
public class AirshipChannel
{
    private static final String KEY = "channel_id";

    private final SharedPreferences preferences;
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public AirshipChannel(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    /** Null until the channel is created. */
    public String getId()
    {
        return preferences.getString(KEY, null);
    }

    public void addChannelListener(AirshipChannelListener listener)
    {
        listeners.add(listener);
    }

    /** Creates the channel if the device has none yet. */
    public void register()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getId() != null)
                return;
            String id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).apply();
            for (AirshipChannelListener listener : listeners)
                listener.onChannelCreated(id);
        });
    }
}
