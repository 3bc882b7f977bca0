/*
 * Builds a NotificationCompat notification from the domain Notification and posts it through the
 * manager inherited from NotificationManagerOwner.
 */
package de.tortanix.push.feature

import android.content.Context
import androidx.core.app.NotificationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.push.domain.model.Notification
import javax.inject.Inject

/**
 * Posts a [Notification] on its channel.
 */
class NotificationDispatcher @Inject constructor(
    @ApplicationContext private val context: Context,
) : NotificationManagerOwner(context) {

    fun dispatch(notification: Notification) {
        val builder = NotificationCompat.Builder(context, notification.channel.id)
            .setContentTitle(notification.title)
            .setContentText(notification.message)
            .setSmallIcon(notification.smallIcon)
            .setColor(notification.smallIconTint)
            .setAutoCancel(true)
        // The id is the current time truncated to Int, so each call posts a new notification
        // rather than replacing an earlier one, unless two calls land on the same millisecond.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
