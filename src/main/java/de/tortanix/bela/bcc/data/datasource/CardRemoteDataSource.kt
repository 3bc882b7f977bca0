/*
 * Thin pass-through over VerifyAppApi for the card repository: a card is looked up by code and
 * completed by card number. Results and errors are returned unchanged.
 */
package de.tortanix.bela.bcc.data.datasource

import de.tortanix.bela.bcc.data.api.VerifyAppApi
import de.tortanix.bela.bcc.data.api.dto.CompleteCardRequestDto
import de.tortanix.bela.bcc.data.api.dto.CompleteCardResponseDto
import de.tortanix.bela.bcc.data.api.dto.GetCardResponseDto
import de.tortanix.data.Error
import de.tortanix.data.Result
import javax.inject.Inject

class CardRemoteDataSource @Inject constructor(
    private val api: VerifyAppApi,
) {
    /**
     * The API URL-encodes the code before it becomes a path segment.
     */
    suspend fun getCard(code: String): Result<GetCardResponseDto, Error> = api.getCard(code)

    suspend fun completeCard(cardNumber: String, request: CompleteCardRequestDto): Result<CompleteCardResponseDto, Error> =
        api.completeCard(cardNumber, request)
}
