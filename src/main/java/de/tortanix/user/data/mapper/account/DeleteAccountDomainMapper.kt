/*
 * Turns a domain account deletion request into the API request DTO, carrying only the user's
 * security answer.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.user.data.api.user.dto.DeleteAccountRequestDto
import de.tortanix.user.domain.model.contract.AccountContracts

internal object DeleteAccountDomainMapper {

    fun AccountContracts.Delete.Request.mapToDto(): DeleteAccountRequestDto =
        DeleteAccountRequestDto(
            securityAnswer = this.securityAnswer
        )
}
