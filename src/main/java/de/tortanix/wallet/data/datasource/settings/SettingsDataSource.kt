/*
 * Contract for any source that loads the wallet's Settings as a Result.
 */
package de.tortanix.wallet.data.datasource.settings

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.domain.model.Settings

interface SettingsDataSource {
    suspend fun getSettings(): Result<Settings, Error>
}
