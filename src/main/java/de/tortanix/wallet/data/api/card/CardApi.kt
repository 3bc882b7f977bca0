/*
 * Card route: getPrograms lists card programs and issueCard posts a program id to issue a card,
 * each building and executing a fresh endpoint with the injected client.
 */
package de.tortanix.wallet.data.api.card

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.card.dto.IssueCardRequestDto
import de.tortanix.wallet.data.api.card.endpoint.GetCardPrograms
import de.tortanix.wallet.data.api.card.endpoint.IssueCard
import de.tortanix.wallet.data.api.dto.CardProgramDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import java.time.Duration
import javax.inject.Inject

class CardApi @Inject constructor(
    private val apiClient: ApiClient
) {
    companion object {
        /**
         * IssueCard reads this as its request timeout, so changing it changes how long issuing may
         * wait.
         */
        val timeout: Duration = Duration.ofSeconds(30)
    }

    suspend fun getPrograms(): Result<ListResponseDto<CardProgramDto>, ApiError> =
        GetCardPrograms(apiClient).execute()

    suspend fun issueCard(cardProgramId: String): Result<PaymentMethodResponseDto, ApiError> =
        IssueCard(apiClient, IssueCardRequestDto(cardProgramId)).execute()
}
