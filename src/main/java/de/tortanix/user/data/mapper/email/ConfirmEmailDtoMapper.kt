/*
 * Reduces a confirm-email API result to the domain result. The response body is dropped and a
 * success becomes the Success object, while a failure stays a failure.
 */
package de.tortanix.user.data.mapper.email

import de.tortanix.api.ApiError
import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.email.dto.ConfirmEmailResponseDto
import de.tortanix.user.domain.model.contract.EmailContracts

internal object ConfirmEmailDtoMapper {

    fun mapToResult(result: Result<ConfirmEmailResponseDto, ApiError>): Result<EmailContracts.ConfirmEmail.Success, Error> =
        result.mapIfSuccess { EmailContracts.ConfirmEmail.Success }
}
