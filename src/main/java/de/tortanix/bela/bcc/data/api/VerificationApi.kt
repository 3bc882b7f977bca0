/*
 * Sending a code and checking it both go through one ServiceCall built from a string resource and
 * decode the same VerificationResponseDto. The two calls differ only in path and request body.
 */
package de.tortanix.bela.bcc.data.api

import de.tortanix.bela.R
import de.tortanix.bela.bcc.data.api.dto.VerificationCheckRequestDto
import de.tortanix.bela.bcc.data.api.dto.VerificationRequestDto
import de.tortanix.bela.bcc.data.api.dto.VerificationResponseDto
import de.tortanix.data.Error
import de.tortanix.data.Result
import javax.inject.Inject

/**
 * The phone verification service: sends a code to a number over a channel and checks it.
 */
class VerificationApi @Inject constructor() {

    /**
     * Created once per instance and shared by both methods.
     */
    private val call = ServiceCall(R.string.bcc_verification_api_url)

    /**
     * The body carries the target number and the channel.
     */
    suspend fun requestVerification(request: VerificationRequestDto): Result<VerificationResponseDto, Error> =
        call.post("verifications", request, VerificationResponseDto::class.java)

    suspend fun checkVerification(request: VerificationCheckRequestDto): Result<VerificationResponseDto, Error> =
        call.post("verification-checks", request, VerificationResponseDto::class.java)
}
