/*
 * Lists the app's notification channels as sealed objects; all is the list that
 * NotificationsChannels registers, so a new channel object must also be added to that list.
 */
package de.tortanix.push.feature

import android.app.NotificationManager

/**
 * The notification channels of the app.
 */
sealed class NotificationChannel(
    val id: String,
    val name: String,
    val importance: Int,
) {
    object Default : NotificationChannel("default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)

    companion object {
        val all: List<NotificationChannel> get() = listOf(Default)
    }
}
