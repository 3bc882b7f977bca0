/*
 * A message to the customer, with its read flag and its creation time.
 */
package de.tortanix.user.domain.model

import java.time.LocalDateTime

data class Notification(
    val id: String,
    val title: String,
    val text: String,
    val isRead: Boolean,
    val created: LocalDateTime,
)
