/*
 * Maps an incoming Firebase push message onto the app's Notification model, adding a fixed small
 * icon, tint and channel.
 */
package de.tortanix.push.data.mapper

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import de.tortanix.notification.feature.R
import de.tortanix.push.domain.model.Notification
import de.tortanix.push.feature.NotificationChannel
import de.tortanix.ui.getColorInt

object RemoteMessageMapper {
    fun RemoteMessage.toNotification(context: Context): Notification {
        // Title and message stay null when the message has no notification part, such as a
        // data-only push.
        return Notification(
            title = notification?.title,
            message = notification?.body,
            smallIcon = R.drawable.ic_notification,
            smallIconTint = context.getColorInt(R.color.primary),
            channel = NotificationChannel.Default,
        )
    }
}
