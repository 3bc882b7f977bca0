/*
 * Builds the domain User from a customer response DTO. The flat address fields are gathered into
 * an AddressImpl, and missing boolean flags become false.
 */
package de.tortanix.user.data.mapper.user

import de.tortanix.user.data.api.user.dto.CustomerDto
import de.tortanix.user.domain.model.User
import de.tortanix.whitelabel.domain.model.AddressImpl

internal object UserDtoMapper {

    /**
     * loginName falls back to email when username is null. An AddressImpl is built even when every
     * address field is null. termsAndPrivacyPolicyAccepted is always set to true, whatever the DTO
     * holds.
     */
    fun CustomerDto.mapToUser(): User {
        return User(
            id = id,
            customerNumber = customerNumber,
            deviceCounter = deviceCounter,
            loginName = username ?: email,
            salutation = salutation?.let { with(SalutationMapper.DtoMapper) { it.mapToSalutation() } },
            titleId = titleId,
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
            address = AddressImpl(
                street = street,
                houseNumber = houseNumber,
                addressLine2 = addressLine2,
                city = city,
                postalCode = postalCode,
                state = state,
                countryCode = countryCode,
            ),
            email = email,
            phoneNumber = phoneNumber,
            mobileNumber = mobileNumber,
            pendingMobileNumber = pendingMobileNumber,
            isMobileNumberConfirmed = isMobileNumberConfirmed ?: false,
            termsAndPrivacyPolicyAccepted = true,
            newTermsPresent = isNewTermsPresent ?: false,
            isReceiptEnabled = isReceiptEnabled ?: false,
        )
    }
}
