/*
 * Turns the domain request to change the mobile number into the server's request body, which holds
 * just the new number.
 */
package de.tortanix.user.data.mapper.mobile

import de.tortanix.user.data.api.mobile.dto.UpdateMobileRequestDto
import de.tortanix.user.domain.model.contract.MobileContracts

internal object UpdateMobileDomainMapper {

    fun mapToDto(request: MobileContracts.UpdateMobile.Request): UpdateMobileRequestDto =
        UpdateMobileRequestDto(mobileNumber = request.mobileNumber)
}
