/*
 * Extension functions that copy a domain Address field by field into the database column type and
 * into the API transfer object. Only the entity gets coordinates, taken from an optional Location;
 * the DTO gets the seven address fields alone.
 */
package de.tortanix.whitelabel.data.mapper

import de.tortanix.api.dto.AddressDto
import de.tortanix.model.Location
import de.tortanix.whitelabel.data.db.entity.AddressColumns
import de.tortanix.whitelabel.domain.model.Address

object AddressDomainMapper {

    /**
     * Without a location, latitude and longitude are stored as null.
     */
    fun Address.mapToEntity(location: Location? = null): AddressColumns =
        AddressColumns(
            street = street,
            houseNumber = houseNumber,
            addressLine2 = addressLine2,
            city = city,
            postalCode = postalCode,
            state = state,
            countryCode = countryCode,
            latitude = location?.latitude,
            longitude = location?.longitude
        )

    fun Address.mapToDto(): AddressDto =
        AddressDto(
            street = street,
            houseNumber = houseNumber,
            addressLine2 = addressLine2,
            city = city,
            postalCode = postalCode,
            state = state,
            countryCode = countryCode
        )
}
