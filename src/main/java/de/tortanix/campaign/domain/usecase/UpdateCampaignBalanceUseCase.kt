/*
 * Pairs a campaign with the user's card for it and returns the pair as a stream of outcomes.
 * doWork checks authentication first: a signed-out user gets one success holding the campaign and
 * no card, and the payment-method repository is not queried. Otherwise it looks up the payment
 * method for the campaign's code and maps each outcome. A lookup failure still ends as a success
 * with the campaign alone.
 */
package de.tortanix.campaign.domain.usecase

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.domain.model.contract.CampaignContracts.GetCampaignWithBalance
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.ParamsRequest
import de.tortanix.data.withId
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

class UpdateCampaignBalanceUseCase @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<ParamsRequest<Campaign>, GetCampaignWithBalance.Success>() {

    override suspend fun doWork(
        params: ParamsRequest<Campaign>,
    ): Flow<Outcome<GetCampaignWithBalance.Success, Error>> {
        // The campaign in every result is the one passed in; only the card part depends on the
        // repository.
        if (!paymentMethodsRepository.isAuthenticated()) {
            return flow {
                emit(
                    Outcome.success(
                        GetCampaignWithBalance.Success(
                            campaign = params.value,
                            userCard = null,
                        )
                    )
                )
            }
        }

        // Builds the lookup request from these params with the campaign code as its id.
        return paymentMethodsRepository.getByCode(
            params.withId(params.value.code)
        ).mapLatest { outcome ->
            when (outcome) {
                is Outcome.Success -> Outcome.success(
                    GetCampaignWithBalance.Success(
                        campaign = params.value,
                        userCard = outcome.data as UserCard,
                    )
                )

                is Outcome.Failure -> Outcome.success(
                    GetCampaignWithBalance.Success(
                        campaign = params.value,
                        userCard = null,
                    )
                )

                is Outcome.Progress -> Outcome.progress(
                    data = (outcome.data as UserPaymentMethod?)?.let {
                        // Progress outcomes carry no card data: this block yields null whether or
                        // not the repository sent a payment method.
                        null
                    }
                )
            }
        }
    }

}
