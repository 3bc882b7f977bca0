/*
 * Converts the domain User into its database entity for local storage. Plain fields are copied one
 * to one. The salutation and the address are nested types converted by their own mappers, and a
 * null in either stays null. A field added to User or UserEntity has to be added here and in the
 * reverse mapping.
 */
package de.tortanix.user.data.mapper.user

import de.tortanix.user.data.db.entity.UserEntity
import de.tortanix.user.domain.model.User
import de.tortanix.whitelabel.data.mapper.AddressDomainMapper

internal object UserDomainMapper {

    /**
     * The method is an extension declared inside the object, so callers bring it into scope with
     * with(UserDomainMapper), the same way the nested mappers are reached below.
     */
    fun User.mapToEntity(): UserEntity =
        UserEntity(
            id = id,
            customerNumber = customerNumber,
            deviceCounter = deviceCounter,
            loginName = loginName,
            salutation = salutation?.let { with(SalutationMapper.DomainMapper) { it.mapToEntity() } },
            titleId = titleId,
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
            address = address?.let { with(AddressDomainMapper) { it.mapToEntity() } },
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
