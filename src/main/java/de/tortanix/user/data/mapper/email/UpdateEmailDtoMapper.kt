/*
 * Reduces an update-email API result to the domain result. Any success becomes UpdateEmail.Success
 * and the response body is dropped, while a failure stays a failure.
 */
package de.tortanix.user.data.mapper.email

import de.tortanix.api.ApiError
import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.email.dto.UpdateEmailResponseDto
import de.tortanix.user.domain.model.contract.EmailContracts

internal object UpdateEmailDtoMapper {

    fun mapToResult(result: Result<UpdateEmailResponseDto, ApiError>): Result<EmailContracts.UpdateEmail.Success, Error> =
        result.mapIfSuccess { EmailContracts.UpdateEmail.Success }
}
