/*
 * Creates one Android notification channel for each entry of NotificationChannel.all, using that
 * entry's id, name and importance.
 */
package de.tortanix.push.feature

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.app.NotificationChannel as AndroidNotificationChannel

/**
 * Registers the app's notification channels with the system (Android 8 and later).
 */
class NotificationsChannels @Inject constructor(
    @ApplicationContext context: Context,
) : NotificationManagerOwner(context) {

    fun register() {
        // The channel API exists only from Android O (API 26), so on older versions the method
        // returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        NotificationChannel.all.forEach { channel ->
            notificationManager.createNotificationChannel(
                AndroidNotificationChannel(channel.id, channel.name, channel.importance)
            )
        }
    }
}
