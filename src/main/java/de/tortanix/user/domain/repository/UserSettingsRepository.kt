/*
 * Repository contract that loads Settings for a request, as a flow of Outcome values ending in the
 * settings or an Error.
 */
package de.tortanix.user.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.user.domain.model.Settings
import kotlinx.coroutines.flow.Flow

interface UserSettingsRepository {
    suspend fun getSettings(request: Request): Flow<Outcome<Settings, Error>>
}
