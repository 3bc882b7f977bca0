/*
 * Builds the update-email request DTO from the domain request by copying the new address.
 */
package de.tortanix.user.data.mapper.email

import de.tortanix.user.data.api.email.dto.UpdateEmailRequestDto
import de.tortanix.user.domain.model.contract.EmailContracts

internal object UpdateEmailDomainMapper {

    fun mapToDto(request: EmailContracts.UpdateEmail.Request): UpdateEmailRequestDto =
        UpdateEmailRequestDto(email = request.email)
}
