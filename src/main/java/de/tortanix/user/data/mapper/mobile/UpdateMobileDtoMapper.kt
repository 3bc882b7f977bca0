/*
 * Converts the server's answer to a mobile number change into a domain result. The body is dropped
 * on success, since the Success object holds nothing.
 */
package de.tortanix.user.data.mapper.mobile

import de.tortanix.api.ApiError
import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.mobile.dto.UpdateMobileResponseDto
import de.tortanix.user.domain.model.contract.MobileContracts

internal object UpdateMobileDtoMapper {

    fun mapToResult(result: Result<UpdateMobileResponseDto, ApiError>): Result<MobileContracts.UpdateMobile.Success, Error> =
        result.mapIfSuccess { MobileContracts.UpdateMobile.Success }
}
