/*
 * Looks up a supported payment method by its code, passed in the request's id, through the wallet
 * settings repository.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.domain.repository.WalletSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSupportedPaymentMethodByCodeUseCase @Inject constructor(
    private val settingsRepository: WalletSettingsRepository,
) : ObservableOutcomeFlowUseCase<RequestById, SupportedPaymentMethod>() {
    /**
     * The repository reads it locally by code, or picks the first method with a matching code out
     * of the full settings.
     */
    override suspend fun doWork(params: RequestById): Flow<Outcome<SupportedPaymentMethod, Error>> =
        settingsRepository.getSupportedPaymentMethodByCode(params)
}
