/*
 * Keeps error reporting switched on or off and passes each switch and each reported error to a
 * list of reporters, which holds only the Firebase logger. The choice is stored in preferences:
 * enable writes it and then applies it, while start reads it back, applies it and installs a
 * process-wide uncaught-exception handler. Applying a value toggles every reporter and publishes
 * the value through the enabled flow. Until start or enable runs, enabled reads false, even though
 * the stored default is true.
 */
package de.tortanix.tracking

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.external.firebase.FirebaseLogger
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.io.preferences.getPreferences
import de.tortanix.io.preferences.load
import de.tortanix.io.preferences.save
import de.tortanix.log.log
import de.tortanix.log.logger
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ErrorReportingRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    firebaseReporter: FirebaseLogger,
    private val infoRepository: InfoRepository,
) : ErrorReportingRepository {

    private val log by logger()
    private val reporters: List<ErrorReportingRepository> = listOf(
        firebaseReporter,
    )
    private val preferences = getPreferences(context)
    private val enabledKey = booleanPreferencesKey(KEY_ERROR_REPORTING)
    private val _enabled = MutableStateFlow(false)

    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    override suspend fun enable(value: Boolean) {
        // The value is saved before the reporters are toggled, so the stored choice stays in place
        // even if a reporter throws.
        preferences.save(enabledKey, value)
        onEnable(value)
    }

    override suspend fun isEnabled(): Boolean {
        // A missing key counts as enabled, so reporting is on until the user turns it off.
        return getPreferences(context).load(enabledKey) ?: true
    }

    private suspend fun onEnable(value: Boolean) {
        reporters.forEach { it.enable(value) }
        _enabled.emit(value)
        log.debug { "Error log enabled: $value" }
    }

    private fun enableCoroutinesDebugMode() {
        if (infoRepository.isDebug) {
            // Only debug builds get this system property; other builds leave coroutine debugging
            // off.
            System.setProperty("kotlinx.coroutines.debug", "on")
        }
    }

    override suspend fun start() {
        try {
            // Wraps any previously installed default handler, so uncaught exceptions from every
            // thread go to log.error before being passed on to it.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, th ->
                log.error(thread, th)
                previousHandler?.uncaughtException(thread, th)
            }

            val enabled = isEnabled()
            onEnable(enabled)
            enableCoroutinesDebugMode()
        } catch (throwable: Throwable) {
            throwable.log(this)
        }
    }

    override fun dispatch(cause: Throwable) {
        log.debug { "Dispatch: $cause" }
        // The enabled flag is not checked here: every cause goes to each reporter, and each
        // reporter already received the flag through enable.
        reporters.forEach { it.dispatch(cause) }
    }

    companion object {
        private const val KEY_ERROR_REPORTING = "error_log_enabled"
    }
}
