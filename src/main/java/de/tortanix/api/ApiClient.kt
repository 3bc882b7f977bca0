/*
 * Holds the API client's shared state and announces authentication changes to observers. Login,
 * reset and migration first update the DataVault and only then emit on the matching SharedFlow, so
 * collectors that react by reading the vault see the new state. The flows keep no replay, so emit
 * suspends until current collectors take the value, and an event emitted while nobody collects is
 * lost.
 */
package de.tortanix.api

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.api.auth.AuthStateObserver
import de.tortanix.api.internal.InternalApi
import de.tortanix.api.internal.Migration
import de.tortanix.api.internal.data.AuthData
import de.tortanix.api.internal.data.DataVault
import de.tortanix.log.logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class ApiClient
@Inject
internal constructor(
    @ApplicationContext val context: Context,
    internal val config: Config,
    internal val data: DataVault
) : AuthStateObserver {
    private val log by logger()

    private val _authenticated = MutableSharedFlow<Unit>()
    override val authenticated: SharedFlow<Unit> = _authenticated.asSharedFlow()

    private val _reset = MutableSharedFlow<Unit>()
    override val reset: SharedFlow<Unit> = _reset.asSharedFlow()

    private val _updateRequired = MutableSharedFlow<Unit>()
    val updateRequired: SharedFlow<Unit> = _updateRequired.asSharedFlow()

    // A new InternalApi bound to this client is created on every read; nothing is cached.
    internal val internalApi: InternalApi
        get() = InternalApi(this)

    init {
        // The vault reaches the API through this lambda, so it gets an InternalApi only when it
        // calls it, not while this constructor is still running.
        data.accessHandle = { internalApi }
    }

    override suspend fun isAuthenticated(): Boolean {
        return data.isAuthenticated()
    }

    internal suspend fun onLogin(authData: AuthData) {
        log.debug { "Auth data received." }
        data.onLogin(authData)

        onLogin()
    }

    private suspend fun onLogin() {
        log.verbose { "Dispatch event: Login." }
        _authenticated.emit(Unit)
    }

    internal suspend fun onUpdateRequired() {
        log.verbose { "Dispatch event: Update required." }
        _updateRequired.emit(Unit)
    }

    internal suspend fun reset() {
        log.verbose { "Reset API client." }
        data.reset()

        onLogout()
    }

    private suspend fun onLogout() {
        log.verbose { "Dispatch event: Logout." }
        _reset.emit(Unit)
    }

    @Migration
    suspend fun migrate(deviceId: String, authData: AuthData) {
        log.verbose { "Migrate API client." }
        data.migrate(deviceId, authData)

        if (isAuthenticated()) {
            log.verbose { "Migrate API client finished. User authenticated." }
            _authenticated.emit(Unit)
        } else {
            log.verbose { "Migrate API client finished. User not authenticated." }
            _reset.emit(Unit)
        }
    }
}
