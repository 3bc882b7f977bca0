/*
 * Handles one incoming push message by first passing it to the push repository and then reading
 * its data map as a PushPayload. Any sync or clear targets named in the payload are handed to the
 * local data manager. Notification channels are registered when the handler is built.
 */
package de.tortanix.push.data

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.qualifiers.ApplicationContext

import de.tortanix.push.data.payload.LocalDataManager
import de.tortanix.push.data.payload.PushPayload
import de.tortanix.push.domain.repository.PushRepository
import de.tortanix.push.feature.NotificationManagerOwner
import de.tortanix.push.feature.NotificationsChannels

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteMessageHandler @Inject constructor(
    @ApplicationContext private val context: Context,//TODO: move to parent
    private val pushProvider: PushRepository,
    private val localDataManager: LocalDataManager,
    channels: NotificationsChannels,
) : NotificationManagerOwner(context) {

    init {
        // Runs once per instance, and the singleton scope keeps this to one registration per
        // component.
        channels.register()
    }

    suspend fun onMessageReceived(message: RemoteMessage) {
        pushProvider.onMessageReceived(message)
        with(localDataManager) {
            val notificationData = PushPayload(message.data)
            // Both the type's sync target and an explicit sync entry are honoured, so a payload
            // with both triggers two sync calls, and any clear runs after them.
            notificationData.type?.sync?.let { dataType -> sync(dataType) }
            notificationData.sync?.let { dataType -> sync(dataType) }
            notificationData.clear?.let { dataType -> clear(dataType) }
        }
    }

}
