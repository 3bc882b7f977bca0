/*
 * Keeps the push token and push id in sync between local storage and a remote data source, and
 * passes incoming Firebase messages to a handler. If no token is stored, init fetches one remotely
 * and registers it through updateToken. Both update methods share one mutex, so they run one at a
 * time. Each skips values that match the stored one, and each stores locally only after the remote
 * call returns Result.Success.
 */
package de.tortanix.push.data.repository

import com.google.firebase.messaging.RemoteMessage
import de.tortanix.data.Result
import de.tortanix.log.logger
import de.tortanix.push.data.RemoteMessageHandler
import de.tortanix.push.data.datasource.PushLocalDataSource
import de.tortanix.push.data.datasource.PushRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationsRepository @Inject constructor(
    private val localDataSource: PushLocalDataSource,
    private val remoteDataSource: PushRemoteDataSource,
    private val messageHandler: RemoteMessageHandler,
) {
    private val log by logger()

    /**
     * Because one lock covers both updates, two concurrent calls can't both read a stale stored
     * value and send the same update twice.
     */
    private val mutex = Mutex()

    val isPushEnabled: Flow<Boolean> = localDataSource.isPushEnabled

    suspend fun init() {
        // With the permission granted, the stored choice (on by default) turns Airship's notifications on or off.
        localDataSource.getNotificationsEnabled(defaultValue = true)
        if (localDataSource.getToken() == null) {
            // If the remote source returns no token, init stores nothing, so a later init tries
            // again.
            val token = remoteDataSource.getToken() ?: return
            updateToken(token)
        }
    }

    suspend fun updatePushId(id: String) = mutex.withLock {
        log.debug { "Update push id: $id" }

        // An unchanged id causes no remote call.
        if (localDataSource.getPushId() == id) return@withLock

        // Any result other than Success leaves the stored id as it was, so the same id is sent
        // again on the next call.
        if (remoteDataSource.setPushId(id) is Result.Success) {
            localDataSource.setPushId(id)
        }
    }

    suspend fun updateToken(token: String) = mutex.withLock {
        log.debug { "Update token: $token" }

        if (localDataSource.getToken() == token) return@withLock

        if (remoteDataSource.updateToken(
                token
            ) is Result.Success
        ) {
            localDataSource.setToken(token)
        }
    }

    suspend fun onMessageReceived(message: RemoteMessage) {
        log.verbose { "Remote message received." }
        messageHandler.onMessageReceived(message)
    }
}
