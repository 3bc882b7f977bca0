package de.tortanix.external.firebase

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.push.data.repository.NotificationsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives the FCM token and messages and hands them to the notifications repository, in the
 * application scope so that the work outlives the service call.
 */
@AndroidEntryPoint(com.google.firebase.messaging.FirebaseMessagingService::class)
class FirebaseMessagingService : Hilt_FirebaseMessagingService() {

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    override fun onNewToken(token: String) {
        applicationScope.launch {
            notificationsRepository.updateToken(token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        applicationScope.launch {
            notificationsRepository.onMessageReceived(message)
        }
    }
}
