/*
 * Streams a campaign looked up by code together with its balance, emitting outcomes both when
 * params are submitted and whenever payment methods change. doWork fetches the campaign and, on
 * success, hands it with the params to the balance update use case, whose outcomes take the place
 * of the raw success. Progress and failure pass through, with progress data dropped.
 */
package de.tortanix.campaign.domain.usecase

import de.tortanix.campaign.domain.model.contract.CampaignContracts
import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.withParams
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class GetCampaignByCodeUseCase @Inject constructor(
    private val campaignsRepository: CampaignsRepository,
    private val updateCampaignBalance: UpdateCampaignBalanceUseCase,
    paymentMethodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<RequestById, CampaignContracts.GetCampaignWithBalance.Success>() {

    // Reloads the campaign for the current params whenever the payment methods change.
    private val onPaymentMethodsChanged = paymentMethodsRepository.paymentMethodsState.transformLatest {
        // Before any params are set, a payment method change emits nothing; a newer change cancels
        // the reload still running.
        val value = paramsState.value ?: return@transformLatest
        emitAll(doWork(value))
    }

    override val flow: Flow<Outcome<CampaignContracts.GetCampaignWithBalance.Success, Error>> =
        merge(workerFlow, onPaymentMethodsChanged)

    override suspend fun doWork(params: RequestById): Flow<Outcome<CampaignContracts.GetCampaignWithBalance.Success, Error>> {
        // transformLatest cancels a running balance update when the repository emits a newer
        // outcome.
        return campaignsRepository.getByCode(params).transformLatest {
            when (it) {
                is Outcome.Progress -> emit(Outcome.Progress(null))
                is Outcome.Failure -> emit(Outcome.Failure(it.error))
                is Outcome.Success -> emitAll(updateCampaignBalance(params.withParams(it.data)))
            }
        }
    }
}
