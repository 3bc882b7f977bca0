/*
 * Builds the confirm-email request DTO from the domain request by copying its code.
 */
package de.tortanix.user.data.mapper.email

import de.tortanix.user.data.api.email.dto.ConfirmEmailRequestDto
import de.tortanix.user.domain.model.contract.EmailContracts

internal object ConfirmEmailDomainMapper {

    fun mapToDto(request: EmailContracts.ConfirmEmail.Request): ConfirmEmailRequestDto =
        ConfirmEmailRequestDto(code = request.code)
}
