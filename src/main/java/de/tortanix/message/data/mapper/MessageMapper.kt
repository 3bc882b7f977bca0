/*
 * Converts Urban Airship message-center messages, singly or in lists, into domain Message objects.
 */
package de.tortanix.message.data.mapper

import com.urbanairship.messagecenter.Message

internal object MessageMapper {

    fun List<Message>.mapToMessageList(): List<de.tortanix.message.domain.model.Message> {
        return this.map { it.mapToMessage() }
    }

    fun Message.mapToMessage(): de.tortanix.message.domain.model.Message {
        // Keeps the source message alongside its id, title and read flag.
        return de.tortanix.message.domain.model.Message(
            this,
            this.messageId,
            this.title,
            this.isRead
        )
    }
}
