/*
 * Request and result types for deleting an inbox message and for marking it read or unread. The
 * sealed Request allows only those two update kinds.
 */
package de.tortanix.message.domain.model.contract

object MessageContracts {

    object DeleteMessage {
        data class Request(val id: String)

        data object Success
    }

    object UpdateMessage {
        sealed class Request(open val id: String) {
            data class Read(override val id: String) : Request(id)
            data class Unread(override val id: String) : Request(id)
        }

        /** [isRead] is the message's read flag after the update. */
        data class Success(val isRead: Boolean)
    }
}
