// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.push;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the user wants notifications (kept in the preferences) and who hears of received pushes.
 */
public class PushManager
{
    private static final String KEY = "user_notifications_enabled";
    private static final String TOKEN_KEY = "push_token";

    private final SharedPreferences preferences;
    private final List<PushListener> listeners = new CopyOnWriteArrayList<>();

    public PushManager(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    public void addPushListener(PushListener listener)
    {
        listeners.add(listener);
    }

    public boolean isUserNotificationsEnabled()
    {
        return preferences.getBoolean(KEY, false);
    }

    public void setUserNotificationsEnabled(boolean enabled)
    {
        preferences.edit().putBoolean(KEY, enabled).apply();
    }

    /** The FCM token the channel receives pushes with, null until FCM gave one. */
    public String getPushToken()
    {
        return preferences.getString(TOKEN_KEY, null);
    }

    public void onPushTokenUpdated(String token)
    {
        preferences.edit().putString(TOKEN_KEY, token).apply();
    }

    /** Hands a received push to the listeners; it is posted only while notifications are enabled. */
    public void onPushReceived(PushMessage message)
    {
        boolean posted = isUserNotificationsEnabled();
        for (PushListener listener : listeners)
            listener.onPushReceived(message, posted);
    }
}
