package de.tortanix.message.domain.model

/**
 * An inbox message; [source] is the Airship message itself, which the details screen shows.
 */
data class Message(
    val source: com.urbanairship.messagecenter.Message,
    val id: String,
    val title: String,
    val isRead: Boolean,
)
