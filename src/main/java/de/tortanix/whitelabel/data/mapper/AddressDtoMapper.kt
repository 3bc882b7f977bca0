/*
 * Turns address DTOs into domain values: the text fields go into an Address, and the coordinates
 * go separately into a Location.
 */
package de.tortanix.whitelabel.data.mapper

import de.tortanix.api.dto.AddressDto
import de.tortanix.model.Location
import de.tortanix.whitelabel.domain.model.Address
import de.tortanix.whitelabel.domain.model.AddressImpl

object AddressDtoMapper {

    /**
     * Latitude and longitude are left out here; mapToLocation carries them.
     */
    fun AddressDto.mapToAddress(): Address =
        AddressImpl(
            street = street,
            houseNumber = houseNumber,
            addressLine2 = addressLine2,
            city = city,
            postalCode = postalCode,
            state = state,
            countryCode = countryCode,
        )

    /**
     * Null unless both coordinates are given.
     */
    fun AddressDto.mapToLocation(): Location? =
        if (latitude != null && longitude != null) Location(latitude, longitude) else null
}
