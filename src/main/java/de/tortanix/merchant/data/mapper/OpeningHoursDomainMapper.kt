/*
 * Serialises domain opening hours to a JSON string for the database. Each summary, its day fields
 * and its time ranges are copied into OpeningHoursDto, which is then handed to the Json helper.
 * Closed summaries and empty hour lists are kept as they are.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.data.serialization.Json
import de.tortanix.merchant.data.api.dto.OpeningHoursDto
import de.tortanix.merchant.domain.model.OpeningHours

internal object OpeningHoursDomainMapper {

    /**
     * The opening hours as JSON of [OpeningHoursDto], the form OpeningHoursEntityMapper reads.
     */
    fun mapToEntity(openingHours: OpeningHours): String =
        Json.serialize(
            OpeningHoursDto(
                summary = openingHours.summary.map { summary ->
                    OpeningHoursDto.SummaryDto(
                        isOpen = summary.isOpen,
                        days = summary.days,
                        startDay = summary.startDay,
                        endDay = summary.endDay,
                        hours = summary.hours.map { OpeningHoursDto.TimeRangeDto(from = it.from, to = it.to) },
                    )
                }
            )
        )
}
