/*
 * Forwards FCM events to Airship's Firebase integration with the application context. Each new
 * token is passed on. A message is passed on only when Airship recognises it as its own push; any
 * other message is dropped here.
 */
package de.tortanix.external.airship

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.fcm.AirshipFirebaseIntegration
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.push.domain.repository.PushRepository
import javax.inject.Inject

/**
 * Hands FCM tokens and messages to Airship, which takes the messages that are Airship pushes.
 */
class AirshipPushProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : PushRepository {

    override fun updateToken(token: String) {
        AirshipFirebaseIntegration.processNewToken(context, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (AirshipFirebaseIntegration.isAirshipPush(message)) {
            // Airship processes the message on the calling thread before this returns.
            AirshipFirebaseIntegration.processMessageSync(context, message)
        }
    }
}
