/*
 * Exposes wallet settings through the shared observable use-case base by handing each request
 * straight to the settings repository.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.Settings
import de.tortanix.wallet.domain.repository.WalletSettingsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPaymentSettingsUseCase @Inject constructor(
    private val settingsRepository: WalletSettingsRepository,
) : ObservableOutcomeFlowUseCase<Request, Settings>() {

    /**
     * No mapping happens here, so the repository's outcome stream, including failures, reaches
     * callers unchanged.
     */
    override suspend fun doWork(params: Request): Flow<Outcome<Settings, Error>> =
        settingsRepository.getSettings(params)
}
