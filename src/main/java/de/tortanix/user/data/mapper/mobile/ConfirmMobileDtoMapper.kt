/*
 * Converts the server's answer to a mobile confirmation into a domain result. The response body is
 * dropped on success, because the Success object carries no data.
 */
package de.tortanix.user.data.mapper.mobile

import de.tortanix.api.ApiError
import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.mobile.dto.ConfirmMobileResponseDto
import de.tortanix.user.domain.model.contract.MobileContracts

internal object ConfirmMobileDtoMapper {

    /**
     * Only the success branch is written here; turning an ApiError into an Error is left to
     * mapIfSuccess.
     */
    fun mapToResult(result: Result<ConfirmMobileResponseDto, ApiError>): Result<MobileContracts.ConfirmMobile.Success, Error> =
        result.mapIfSuccess { MobileContracts.ConfirmMobile.Success }
}
