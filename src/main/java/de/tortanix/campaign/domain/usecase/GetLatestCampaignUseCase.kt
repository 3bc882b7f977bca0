/*
 * Streams outcomes for the first campaign in the repository's list, with its balance refreshed.
 * doWork loads the campaign list and reduces each emission to its first entry or a not-found
 * failure. For a found campaign it hands over to the balance update use case and re-emits that
 * flow's outcomes. The public flow merges the base class worker flow with a reload that reruns
 * doWork with a load request whenever the payment methods state emits.
 */
package de.tortanix.campaign.domain.usecase

import de.tortanix.campaign.domain.model.contract.CampaignContracts.GetCampaignWithBalance
import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.Result
import de.tortanix.data.withParams
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class GetLatestCampaignUseCase @Inject constructor(
    private val campaignsRepository: CampaignsRepository,
    private val updateCampaignBalance: UpdateCampaignBalanceUseCase,
    paymentMethodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<Request, GetCampaignWithBalance.Success>() {

    /**
     * transformLatest cancels a reload still in progress when the payment methods state emits
     * again.
     */
    private val onPaymentMethodsChanged =
        paymentMethodsRepository
            // The payment methods themselves are ignored; only the change event triggers a reload.
            .paymentMethodsState.transformLatest {
                emitAll(doWork(Request.load()))
            }

    /**
     * merge forwards items from both sources as they arrive, so collectors see results from either
     * trigger interleaved.
     */
    override val flow: Flow<Outcome<GetCampaignWithBalance.Success, Error>> =
        merge(workerFlow, onPaymentMethodsChanged)

    override suspend fun doWork(params: Request): Flow<Outcome<GetCampaignWithBalance.Success, Error>> {
        // mapLatest drops the mapping of an older list when a newer one arrives; for example, an
        // empty success becomes Success(Failure(NotFound)).
        return campaignsRepository.getList(params)
            .mapLatest { result ->
                when (result) {
                    is Outcome.Success -> Outcome.Success(
                        result.data.firstOrNull()?.let {
                            Result.Success(it)
                        } ?: Result.Failure(Error.Data.NotFound),
                    )

                    is Outcome.Failure -> Outcome.Failure(result.error)
                    is Outcome.Progress -> Outcome.Progress(
                        result.data?.let {
                            // Progress without data stays null, while an empty progress list
                            // becomes a not-found failure.
                            it.firstOrNull()?.let {
                                Result.Success(it)
                            } ?: Result.Failure(Error.Data.NotFound)
                        },
                    )
                }
            }.let { result ->
                flow {
                    // emitAll suspends until the balance update flow finishes, so the next list
                    // emission is handled only after that.
                    result.collect {
                        when (it) {
                            is Outcome.Success -> when (val data = it.data) {
                                is Result.Success -> {
                                    val campaign = data.value
                                    emitAll(updateCampaignBalance(params.withParams(campaign)))
                                }

                                is Result.Failure -> {
                                    val error = data.error
                                    // A missing campaign surfaces as a top-level failure rather
                                    // than as a success wrapping one.
                                    emit(Outcome.Failure(Error.Data.NotFound))
                                }
                            }

                            is Outcome.Failure -> emit(Outcome.Failure(it.error))
                            is Outcome.Progress -> {
                                it.data
                                // Progress is passed on without data, so collectors never receive
                                // a partially loaded campaign.
                                emit(Outcome.Progress(null))
                            }
                        }
                    }
                }
            }
    }
}
