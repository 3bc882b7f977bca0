/*
 * Joins the campaign named by a code by chaining several repository flows into one stream of
 * Outcome values. It loads the campaign and stops with TermsRequired when the campaign has terms
 * the request has not accepted. Otherwise it checks authentication and looks up a payment method
 * by the code, issuing a card and reading the payment method again when none is found. Finally it
 * reloads the campaign and emits Success. Each step turns Failure into an emitted error and
 * Progress into Progress(null), and passes the next step's flow to continueWith, so a later step
 * starts only after an earlier Success.
 */
package de.tortanix.campaign.domain.usecase

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.domain.model.contract.CampaignContracts
import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import de.tortanix.wallet.domain.repository.ProgramsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

internal class ParticipateCampaignByCodeUseCase @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val campaignsRepository: CampaignsRepository,
    private val programsRepository: ProgramsRepository,
) : ObservableOutcomeFlowUseCase<
        CampaignContracts.Participate.Request,
        CampaignContracts.Participate.Success,
>() {
    /**
     * transformLatest cancels the chain started for an older campaign emission when a newer one
     * arrives, so only the latest campaign's terms decide how participation proceeds.
     */
    override suspend fun doWork(params: CampaignContracts.Participate.Request): Flow<Outcome<CampaignContracts.Participate.Success, Error>> =
        campaignsRepository.getByCode(RequestById.load(params.code))
            .transformLatest { outcome ->
                when (outcome) {
                    is Outcome.Success -> continueWith(
                        onTerms(params, outcome.data.terms)
                    )
                    is Outcome.Failure -> emitError(outcome.error)
                    is Outcome.Progress -> emitProgress()
                }
            }

    private fun onTerms(
        request: CampaignContracts.Participate.Request,
        terms: String?,
    ) = flow<Outcome<CampaignContracts.Participate.Success, Error>> {
        when {
            // Terms block only when they are present and not accepted. For example, terms "A" with
            // termsAccepted false emits TermsRequired("A"), while null terms always continue.
            terms != null && !request.termsAccepted -> emitError(
                CampaignContracts.Participate.Error.TermsRequired(terms)
            )
            else -> continueWith(
                onTermsAccepted(request)
            )
        }
    }

    private suspend fun onTermsAccepted(
        request: CampaignContracts.Participate.Request,
    ) = flow<Outcome<CampaignContracts.Participate.Success, Error>> {
        // Because this call sits inside the flow builder, it runs when the flow is collected, not
        // when onTermsAccepted is called.
        val isAuthenticated = paymentMethodsRepository.isAuthenticated()

        when {
            !isAuthenticated -> emitError(Error.Unauthorized)
            else -> continueWith(
                onAuthenticated(request)
            )
        }
    }

    /**
     * Only Error.Data.NotFound leads to issuing a card; any other failure ends the chain with that
     * error.
     */
    private suspend fun onAuthenticated(
        request: CampaignContracts.Participate.Request,
    ) = paymentMethodsRepository.getByCode(RequestById.sync(request.code))
            .transform { outcome ->
                when (outcome) {
                    is Outcome.Success -> continueWith(
                        onPaymentMethodAlreadyExists(request)
                    )
                    is Outcome.Failure -> when (outcome.error) {
                        is Error.Data.NotFound -> continueWith(
                            issueCard(request)
                        )
                        else -> emitError(outcome.error)
                    }

                    is Outcome.Progress -> emitProgress()
                }
            }

    /**
     * A successful issue is followed by reading the payment method again in onCardIssued, not by
     * going straight to the campaign reload.
     */
    private suspend fun issueCard(
        request: CampaignContracts.Participate.Request,
    ) = programsRepository.issueCardByCode(request.code)
            .transform { outcome ->
                when (outcome) {
                    is Outcome.Success -> continueWith(
                        onCardIssued(request)
                    )
                    is Outcome.Failure -> emitError(
                        outcome.error
                    )
                    is Outcome.Progress -> emitProgress()
                }
            }

    /**
     * Here NotFound is emitted as a plain error, so a missing payment method after issuing never
     * triggers a second issue.
     */
    private suspend fun onCardIssued(
        request: CampaignContracts.Participate.Request,
    ) = paymentMethodsRepository.getByCode(RequestById.sync(request.code))
            .transform { outcome ->
                when (outcome) {
                    is Outcome.Success -> continueWith(onPaymentMethodFound(request))
                    is Outcome.Failure -> emitError(outcome.error)
                    is Outcome.Progress -> emitProgress()
                }
            }

    /**
     * The paths for an existing payment method and a newly issued one meet here, and both end in
     * the same campaign reload.
     */
    private suspend fun onPaymentMethodAlreadyExists(
        request: CampaignContracts.Participate.Request,
    ) = onPaymentMethodFound(request)

    /**
     * The campaign is loaded again, so Success carries the state read after the payment-method
     * steps rather than the one from the first lookup.
     */
    private suspend fun onPaymentMethodFound(
        request: CampaignContracts.Participate.Request,
    ) = campaignsRepository
            .getByCode(RequestById.load(request.code))
            .transform { outcome ->
                when (outcome) {
                    is Outcome.Success -> emitSuccess(outcome.data)
                    is Outcome.Failure -> emitError(outcome.error)
                    is Outcome.Progress -> emitProgress()
                }
            }

    /**
     * emitAll forwards every element of the inner flow and suspends until it completes. Inside
     * transform, this means the next upstream element waits for the whole inner chain to finish.
     */
    private suspend fun FlowCollector<Outcome<CampaignContracts.Participate.Success, Error>>.continueWith(
        flow: Flow<Outcome<CampaignContracts.Participate.Success, Error>>,
    ) {
        emitAll(flow)
    }

    private suspend fun FlowCollector<Outcome<CampaignContracts.Participate.Success, Error>>.emitSuccess(
        campaign: Campaign,
    ) = emit(
        Outcome.Success(
            CampaignContracts.Participate.Success(
                campaign = campaign,
            )
        )
    )

    private suspend fun FlowCollector<Outcome<CampaignContracts.Participate.Success, Error>>.emitError(
        error: Error
    ) = emit(
        Outcome.Failure(error)
    )

    /**
     * Progress carries no payload, so callers get no intermediate data from any step.
     */
    private suspend fun FlowCollector<Outcome<CampaignContracts.Participate.Success, Error>>.emitProgress() = emit(
        Outcome.Progress(null)
    )
}
