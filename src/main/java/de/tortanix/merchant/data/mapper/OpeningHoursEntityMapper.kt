/*
 * Parses a JSON string into an OpeningHoursDto with the Gson helper, passes it through
 * Json.onDeserialized, and maps it to the domain model, giving null if the parsed value is null.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.merchant.data.api.dto.OpeningHoursDto
import de.tortanix.merchant.domain.model.OpeningHours

internal object OpeningHoursEntityMapper {

    fun String.mapToOpeningHours(): OpeningHours? =
        (Json.onDeserialized(Gson.deserialize<OpeningHoursDto?>(this, OpeningHoursDto::class.java)) as OpeningHoursDto?)?.let {
            OpeningHoursDtoMapper.mapToOpeningHours(it)
        }
}
