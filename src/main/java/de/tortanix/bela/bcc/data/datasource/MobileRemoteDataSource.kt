/*
 * Forwards both steps of phone verification to VerificationApi unchanged: sending a code and
 * checking it.
 */
package de.tortanix.bela.bcc.data.datasource

import de.tortanix.bela.bcc.data.api.VerificationApi
import de.tortanix.bela.bcc.data.api.dto.VerificationCheckRequestDto
import de.tortanix.bela.bcc.data.api.dto.VerificationRequestDto
import de.tortanix.bela.bcc.data.api.dto.VerificationResponseDto
import de.tortanix.data.Error
import de.tortanix.data.Result
import javax.inject.Inject

class MobileRemoteDataSource @Inject constructor(
    private val api: VerificationApi,
) {
    /**
     * Both methods return the same response type, so callers tell the steps apart only by which
     * method they called.
     */
    suspend fun requestCode(request: VerificationRequestDto): Result<VerificationResponseDto, Error> =
        api.requestVerification(request)

    suspend fun verifyCode(request: VerificationCheckRequestDto): Result<VerificationResponseDto, Error> =
        api.checkVerification(request)
}
