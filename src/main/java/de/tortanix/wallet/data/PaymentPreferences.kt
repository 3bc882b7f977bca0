/*
 * Stores the payment TimeStep in a Preferences DataStore as an int counter and an ISO date-time
 * string; getTimeStep reads both keys and setTimeStep writes both.
 */
package de.tortanix.wallet.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.io.preferences.load
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The delegate keeps one DataStore for this file name per process, and the injected singleton
 * takes it once.
 */
private val Context.paymentPreferences: DataStore<Preferences> by preferencesDataStore(PaymentPreferences.PREFERENCES)

@Singleton
class PaymentPreferences @Inject constructor(
    @ApplicationContext context: Context,
) : TimeStepOwner {
    private val preferences: DataStore<Preferences> = context.paymentPreferences

    companion object {
        const val PREFERENCES = "de.tortanix.wallet.payment"
        private val KEY_TIME_STEP_COUNTER = intPreferencesKey("time_step_counter")
        private val KEY_TIME_STEP_EXPIRATION = stringPreferencesKey("time_step_expiration")
    }

    /**
     * Without a stored step, an expired one is returned, so the next code starts a new window.
     */
    override suspend fun getTimeStep(): TimeStep {
        val counter = preferences.load(KEY_TIME_STEP_COUNTER) ?: 0
        // Defaults apply per key, counter 0 and OffsetDateTime.MIN, so a stored counter with a
        // missing expiration still reads as expired.
        val expirationDate = preferences.load(KEY_TIME_STEP_EXPIRATION)
            ?.let { OffsetDateTime.parse(it) }
            ?: OffsetDateTime.MIN
        return TimeStep(counter, expirationDate)
    }

    override suspend fun setTimeStep(timeStep: TimeStep) {
        // One edit writes both keys together, so they change as a pair; toString gives the ISO
        // offset form that OffsetDateTime.parse reads back.
        preferences.edit {
            it[KEY_TIME_STEP_COUNTER] = timeStep.counter
            it[KEY_TIME_STEP_EXPIRATION] = timeStep.expirationDate.toString()
        }
    }
}
