/*
 * Rebuilds a domain card holder from stored card holder columns. It mirrors the DTO variant but
 * decodes salutation with the entity salutation mapper, and the internal modifier limits its use
 * to this module.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.user.data.mapper.user.SalutationMapper.EntityMapper.mapToSalutation
import de.tortanix.wallet.data.db.entity.CardHolderColumns
import de.tortanix.wallet.domain.model.CardHolder

object CardHolderEntityMapper {
    internal fun CardHolderColumns.mapToCardHolder(): CardHolder {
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
