/*
 * Translates card API payloads into domain values and back. Fetch and completion responses arrive
 * wrapped in Result and are rewritten case by case, with a Failure's error kept unchanged. An
 * add-card request is flattened into a completion DTO.
 */
package de.tortanix.bela.bcc.data.mapper

import de.tortanix.bela.bcc.data.api.dto.CompleteCardRequestDto
import de.tortanix.bela.bcc.data.api.dto.CompleteCardResponseDto
import de.tortanix.bela.bcc.data.api.dto.GetCardResponseDto
import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.model.CardSecurity
import de.tortanix.bela.bcc.domain.model.contract.CardContracts
import de.tortanix.data.Error
import de.tortanix.data.Result

object CardDtoMapper {
    fun Result<GetCardResponseDto, Error>.mapToResult(): Result<Card, Error> =
        when (this) {
            is Result.Success -> {
                Result.Success(this.value.mapToResult())
            }

            is Result.Failure -> {
                Result.Failure(this.error)
            }
        }

    /**
     * Only the card number and the two-factor secret come from the response; the other three Card
     * arguments are left null.
     */
    private fun GetCardResponseDto.mapToResult(): Card =
        Card(
            this.cardNumber,
            null,
            null,
            CardSecurity(secret = this.twoFactorSecret),
            null,
        )

    fun Result<CompleteCardResponseDto, Error>.mapToResult(card: Card): Result<CardContracts.AddCard.Success, Error> =
        when (this) {
            is Result.Success -> {
                Result.Success(this.value.mapToResult(card))
            }

            is Result.Failure -> {
                Result.Failure(this.error)
            }
        }

    /**
     * The response body is not read; the returned Success carries the card the caller passed in.
     */
    private fun CompleteCardResponseDto.mapToResult(card: Card): CardContracts.AddCard.Success =
        CardContracts.AddCard.Success(card = card)

    fun CardContracts.AddCard.Request.mapToDto(): CompleteCardRequestDto =
        CompleteCardRequestDto(
            cardHolder = this.card.cardHolder ?: "",
            phoneNumber = this.card.mobileNumber ?: "",
        )
}
