/*
 * Turns the domain request to confirm a mobile number into the server's request body, which
 * carries only the code.
 */
package de.tortanix.user.data.mapper.mobile

import de.tortanix.user.data.api.mobile.dto.ConfirmMobileRequestDto
import de.tortanix.user.domain.model.contract.MobileContracts

internal object ConfirmMobileDomainMapper {

    fun mapToDto(request: MobileContracts.ConfirmMobile.Request): ConfirmMobileRequestDto =
        ConfirmMobileRequestDto(code = request.code)
}
