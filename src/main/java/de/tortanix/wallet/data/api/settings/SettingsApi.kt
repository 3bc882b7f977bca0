/*
 * Gives access to the settings call: getSettings builds a GetSettings endpoint on the injected
 * ApiClient and returns its Result of SettingsResponseDto or ApiError.
 */
package de.tortanix.wallet.data.api.settings

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.settings.dto.SettingsResponseDto
import de.tortanix.wallet.data.api.settings.endpoint.GetSettings
import java.time.Duration
import javax.inject.Inject

class SettingsApi @Inject constructor(
    private val apiClient: ApiClient
) {
    companion object {
        /**
         * Thirty seconds and read by GetSettings; being separate from PaymentMethodApi.timeout,
         * either can change alone.
         */
        val timeout: Duration = Duration.ofSeconds(30)
    }

    suspend fun getSettings(): Result<SettingsResponseDto, ApiError> =
        GetSettings(apiClient).execute()
}
