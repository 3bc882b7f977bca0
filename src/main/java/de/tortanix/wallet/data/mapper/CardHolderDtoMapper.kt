/*
 * Rebuilds a domain card holder from its network DTO. Fields are copied one to one,
 * nationalityCode is renamed to nationalityCountryCode, and a non-null salutation is decoded with
 * the DTO salutation mapper.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.user.data.mapper.user.SalutationMapper.DtoMapper.mapToSalutation
import de.tortanix.wallet.data.api.dto.CardHolderDto
import de.tortanix.wallet.domain.model.CardHolder

object CardHolderDtoMapper {
    fun CardHolderDto.mapToCardHolder(): CardHolder {
        return CardHolder(
            salutation = this.salutation?.mapToSalutation(),
            firstName = this.firstName,
            lastName = this.lastName,
            dateOfBirth = this.dateOfBirth,
            nationalityCountryCode = this.nationalityCode,
            email = this.email,
            mobileNumber = this.mobileNumber,
            phoneNumber = this.phoneNumber
        )
    }
}
