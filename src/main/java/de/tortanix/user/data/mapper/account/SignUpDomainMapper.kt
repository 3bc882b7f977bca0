/*
 * Builds the sign-up request DTO from the domain sign-up request. It flattens the optional address
 * into separate fields and reduces salutation and title to their DTO forms.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.user.data.api.user.dto.SignUpRequestDto
import de.tortanix.user.data.mapper.user.SalutationMapper
import de.tortanix.user.domain.model.contract.AccountContracts

object SignUpDomainMapper {

    /**
     * When address is null, all seven address fields are sent as null. The other fields are copied
     * as they are.
     */
    fun AccountContracts.SignUp.Request.mapToDto(): SignUpRequestDto {
        // A null salutation stays null and is never mapped. Title sends only its id. termsId
        // becomes legalTermsVersion.
        return SignUpRequestDto(
            salutation = salutation?.let { with(SalutationMapper.DomainMapper) { it.mapToDto() } },
            title = title?.id,
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
            // The email doubles as the username
            username = username,
            email = username,
            password = password,
            streetName = address?.street,
            streetNumber = address?.houseNumber,
            addressSupplement = address?.addressLine2,
            postCode = address?.postalCode,
            city = address?.city,
            region = address?.state,
            country = address?.countryCode,
            mobileNumber = mobileNumber,
            phoneNumber = phoneNumber,
            legalTermsVersion = termsId,
            securityQuestionId = securityQuestionId,
            answer = securityQuestionAnswer,
        )
    }
}
