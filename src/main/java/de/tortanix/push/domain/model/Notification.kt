/*
 * Plain description of a notification to post: its texts, icon, icon tint and target channel.
 */
package de.tortanix.push.domain.model

import de.tortanix.push.feature.NotificationChannel

data class Notification(
    val title: String?,
    val message: String?,
    val smallIcon: Int,
    val smallIconTint: Int,
    val channel: NotificationChannel,
)
