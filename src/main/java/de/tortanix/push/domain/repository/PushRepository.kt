package de.tortanix.push.domain.repository

import com.google.firebase.messaging.RemoteMessage

/**
 * The push service that FCM tokens and messages are handed to.
 */
interface PushRepository {
    fun updateToken(token: String)

    fun onMessageReceived(message: RemoteMessage)
}
