package de.tortanix.bela.bcc.data.api

import de.tortanix.bela.R
import de.tortanix.bela.bcc.data.api.dto.CompleteCardRequestDto
import de.tortanix.bela.bcc.data.api.dto.CompleteCardResponseDto
import de.tortanix.bela.bcc.data.api.dto.GetCardResponseDto
import de.tortanix.data.Error
import de.tortanix.data.Result
import java.net.URLEncoder
import javax.inject.Inject

/**
 * The business client card service: a card is linked by the code the customer got, then completed
 * with holder and verified mobile number.
 */
class VerifyAppApi @Inject constructor() {

    private val call = ServiceCall(R.string.bcc_verify_app_api_url)

    suspend fun getCard(code: String): Result<GetCardResponseDto, Error> =
        call.get("cards/${encode(code)}", GetCardResponseDto::class.java)

    suspend fun completeCard(cardNumber: String, request: CompleteCardRequestDto): Result<CompleteCardResponseDto, Error> =
        call.post("cards/${encode(cardNumber)}/complete", request, CompleteCardResponseDto::class.java)

    private fun encode(value: String) = URLEncoder.encode(value, Charsets.UTF_8.name())
}
