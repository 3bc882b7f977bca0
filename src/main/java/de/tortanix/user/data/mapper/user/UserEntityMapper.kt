/*
 * Rebuilds the domain User from its stored entity, the reverse of the mapping used when saving.
 * Plain fields are copied. The salutation goes through its entity mapper, while the address is
 * built here field by field. A null salutation or address on the entity stays null on the User.
 */
package de.tortanix.user.data.mapper.user

import de.tortanix.user.data.db.entity.UserEntity
import de.tortanix.user.domain.model.User
import de.tortanix.whitelabel.domain.model.AddressImpl

internal object UserEntityMapper {

    /**
     * The method is an extension inside the object and is reached with with(UserEntityMapper).
     * Every User field must be set here, because only isReceiptEnabled has a default.
     */
    fun UserEntity.mapToUser(): User =
        User(
            id = id,
            customerNumber = customerNumber,
            deviceCounter = deviceCounter,
            loginName = loginName,
            salutation = salutation?.let { with(SalutationMapper.EntityMapper) { it.mapToSalutation() } },
            titleId = titleId,
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
            address = address?.let {
                // The address is copied straight into AddressImpl rather than through a mapper. A
                // field added to the stored address must therefore also be added here, or it is
                // silently lost on reading.
                AddressImpl(
                    street = it.street,
                    houseNumber = it.houseNumber,
                    addressLine2 = it.addressLine2,
                    city = it.city,
                    postalCode = it.postalCode,
                    state = it.state,
                    countryCode = it.countryCode,
                )
            },
            email = email,
            phoneNumber = phoneNumber,
            mobileNumber = mobileNumber,
            pendingMobileNumber = pendingMobileNumber,
            isMobileNumberConfirmed = isMobileNumberConfirmed,
            termsAndPrivacyPolicyAccepted = termsAndPrivacyPolicyAccepted,
            newTermsPresent = newTermsPresent,
            isReceiptEnabled = isReceiptEnabled,
        )
}
