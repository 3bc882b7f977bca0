/*
 * Keeps the user's analytics opt-in in preferences and fans calls out to the Firebase and Airship
 * trackers. init reads the stored flag, with a default of enabled, and pushes it to each tracker
 * and to the enabled state flow. enable saves a new value first and then does the same. Events
 * reach trackers only when InfoRepository reports production, while screens are forwarded every
 * time.
 */
package de.tortanix.analytics

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.external.airship.AirshipTracker
import de.tortanix.external.firebase.FirebaseTracker
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.io.preferences.getPreferences
import de.tortanix.io.preferences.load
import de.tortanix.io.preferences.save
import de.tortanix.log.logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AnalyticsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    firebaseTracker: FirebaseTracker,
    airshipTracker: AirshipTracker,
    private val infoRepository: InfoRepository
) : AnalyticsRepository {

    companion object {

        private const val KEY_ANALYTICS = "analytics_enabled"
    }

    private val log by logger()

    private val trackers = listOf<Analytics>(
        firebaseTracker,
        airshipTracker
    )
    private val preferences = context.getPreferences()
    private val enabledKey = booleanPreferencesKey(KEY_ANALYTICS)
    /**
     * Starts as false until init or enable emits, so collectors see disabled before the stored
     * value is loaded.
     */
    private val _enabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    override suspend fun enable(value: Boolean) {
        preferences.save(enabledKey, value)
        onEnable(value)
    }

    /**
     * A missing key means no choice was ever saved, and that counts as enabled.
     */
    override suspend fun isEnabled() = preferences.load(enabledKey) ?: true

    private suspend fun onEnable(value: Boolean) {
        // Trackers are switched before the flow emits, so a collector reacting to the flow finds
        // them already updated.
        trackers.forEach {
            it.enable(value)
        }
        _enabled.emit(value)
        log.debug { "Analytics enabled: $value" }
    }

    override suspend fun init() {
        onEnable(isEnabled())
    }

    override fun dispatch(event: Event) {
        log.debug { "Dispatch event: $event" }

        // The production check runs once per tracker. Outside production, only the debug log line
        // above takes effect.
        trackers.forEach {
            if (infoRepository.isProduction) {
                it.dispatch(event)
            }
        }
    }

    override fun dispatch(screen: Screen) {
        log.debug { "Dispatch screen: $screen" }

        trackers.forEach {
            it.dispatch(screen)
        }
    }
}
