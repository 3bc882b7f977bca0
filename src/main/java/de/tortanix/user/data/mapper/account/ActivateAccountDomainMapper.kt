/*
 * Turns a domain account activation request into the API request DTO, and the activation code is
 * the only value it copies.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.user.data.api.user.dto.ActivateAccountRequestDto
import de.tortanix.user.domain.model.contract.AccountContracts

internal object ActivateAccountDomainMapper {

    fun AccountContracts.Activate.Request.mapToDto(): ActivateAccountRequestDto =
        ActivateAccountRequestDto(
            code = this.code
        )
}
