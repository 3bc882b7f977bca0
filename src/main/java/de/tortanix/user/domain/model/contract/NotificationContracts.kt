/*
 * Request and result for marking one notification, by id, as read or unread.
 */
package de.tortanix.user.domain.model.contract

object NotificationContracts {

    object UpdateNotification {
        data class Request(val id: String, val isRead: Boolean)
        object Success
    }
}
