/*
 * Turns a domain card holder into either its network DTO or its database columns. Most fields are
 * copied directly; nationalityCountryCode lands in nationalityCode, and salutation goes through
 * the imported salutation mappers.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.user.data.mapper.user.SalutationMapper.DomainMapper.mapToDto
import de.tortanix.user.data.mapper.user.SalutationMapper.DomainMapper.mapToEntity
import de.tortanix.wallet.data.api.dto.CardHolderDto
import de.tortanix.wallet.data.db.entity.CardHolderColumns
import de.tortanix.wallet.domain.model.CardHolder

object CardHolderDomainMapper {

    /**
     * A null salutation stays null because of the safe call, and every other field is passed
     * through unchanged.
     */
    fun CardHolder.mapToDto(): CardHolderDto {
        return CardHolderDto(
            salutation = this.salutation?.mapToDto(),
            firstName = this.firstName,
            lastName = this.lastName,
            dateOfBirth = this.dateOfBirth,
            nationalityCode = this.nationalityCountryCode,
            email = this.email,
            mobileNumber = this.mobileNumber,
            phoneNumber = this.phoneNumber
        )
    }

    /**
     * Uses the same field layout as mapToDto, but encodes salutation with the entity-side
     * salutation mapper, so the two outputs can hold salutation in different forms.
     */
    fun CardHolder.mapToEntity(): CardHolderColumns {
        return CardHolderColumns(
            salutation = this.salutation?.mapToEntity(),
            firstName = this.firstName,
            lastName = this.lastName,
            dateOfBirth = this.dateOfBirth,
            nationalityCode = this.nationalityCountryCode,
            email = this.email,
            mobileNumber = this.mobileNumber,
            phoneNumber = this.phoneNumber
        )
    }
}
