/*
 * Picks one of three update request DTO shapes from an account update request, based on which of
 * its parts are set, and fills that shape from the request. Salutation is converted through
 * SalutationMapper, and the title is sent only by its id.
 */
package de.tortanix.user.data.mapper.user

import de.tortanix.user.data.api.user.dto.UpdateCustomerAddressRequestDto
import de.tortanix.user.data.api.user.dto.UpdateCustomerInfoRequestDto
import de.tortanix.user.data.api.user.dto.UpdateCustomerRequestDto
import de.tortanix.user.data.api.user.dto.UpdateCustomerWithAddressRequestDto
import de.tortanix.user.domain.model.contract.AccountContracts

internal object UpdateUserDomainMapper {

    fun AccountContracts.Update.Request.mapToDto(): UpdateCustomerRequestDto {
        // The branch order decides the shape: a null address always gives the info-only DTO, even
        // if both names are null too. The names are checked only once an address is present. For
        // example, an address with firstName null and lastName "X" falls through to the combined
        // DTO.
        return when {
            address == null -> {
                mapToUpdateCustomerInfoRequestDto()
            }

            // Reached only with a non-null address. The address-only DTO drops any salutation,
            // title or date of birth set on the request.
            firstName == null && lastName == null -> {
                mapToUpdateAddressRequestDto()
            }

            else -> {
                mapToUpdateCustomerWithAddressRequestDto()
            }
        }
    }

    private fun AccountContracts.Update.Request.mapToUpdateCustomerInfoRequestDto(): UpdateCustomerInfoRequestDto {
        return UpdateCustomerInfoRequestDto(
            salutation = salutation?.let { with(SalutationMapper.DomainMapper) { it.mapToDto() } },
            titleId = title?.id,
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
        )
    }

    private fun AccountContracts.Update.Request.mapToUpdateAddressRequestDto(): UpdateCustomerAddressRequestDto {
        return UpdateCustomerAddressRequestDto(
            street = address?.street,
            houseNumber = address?.houseNumber,
            addressLine2 = address?.addressLine2,
            city = address?.city,
            postalCode = address?.postalCode,
            state = address?.state,
            countryCode = address?.countryCode,
        )
    }

    /**
     * Used when an address is present and at least one name is set. It carries every field of the
     * other two shapes.
     */
    private fun AccountContracts.Update.Request.mapToUpdateCustomerWithAddressRequestDto(): UpdateCustomerWithAddressRequestDto {
        return UpdateCustomerWithAddressRequestDto(
            salutation = salutation?.let { with(SalutationMapper.DomainMapper) { it.mapToDto() } },
            titleId = title?.id,
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
            street = address?.street,
            houseNumber = address?.houseNumber,
            addressLine2 = address?.addressLine2,
            city = address?.city,
            postalCode = address?.postalCode,
            state = address?.state,
            countryCode = address?.countryCode,
        )
    }
}
