// Stand-in for the Airship SDK (com.urbanairship, served by no registry): only what the app calls, doing its work locally.
package com.urbanairship.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the user wants notifications (kept in the preferences) and who hears of received pushes;
 * a push with an alert is posted as a notification with the config's channel, icon and colour.
 */
public class PushManager
{
    private static final String KEY = "user_notifications_enabled";
    private static final String TOKEN_KEY = "push_token";

    private final Context context;
    private final AirshipConfigOptions configOptions;
    private final SharedPreferences preferences;
    private final List<PushListener> listeners = new CopyOnWriteArrayList<>();

    public PushManager(Context context, AirshipConfigOptions configOptions, SharedPreferences preferences)
    {
        this.context = context;
        this.configOptions = configOptions;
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

    /** Hands a received push to the listeners; an alert is posted only while notifications are enabled. */
    public void onPushReceived(PushMessage message)
    {
        boolean posted = isUserNotificationsEnabled() && message.getAlert() != null;
        if (posted)
        {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, configOptions.notificationChannel)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getAlert())
                    .setSmallIcon(configOptions.notificationIcon)
                    .setColor(configOptions.notificationAccentColor)
                    .setAutoCancel(true);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(message.getPushBundle().getString(PushMessage.EXTRA_PUSH_ID, "").hashCode(), builder.build());
        }
        for (PushListener listener : listeners)
            listener.onPushReceived(message, posted);
    }
}
