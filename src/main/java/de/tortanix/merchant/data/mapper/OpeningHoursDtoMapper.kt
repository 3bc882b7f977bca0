/*
 * Converts API opening hours into the domain model, keeping the order of summaries and time ranges
 * and turning a missing summary or hours list into an empty one.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.api.dto.OpeningHoursDto
import de.tortanix.merchant.domain.model.OpeningHours

object OpeningHoursDtoMapper {

    /**
     * Gives this wrapper its own JVM name, because the extension below would otherwise compile to
     * the same signature.
     */
    @JvmName("mapDtoToOpeningHours")
    fun mapToOpeningHours(dto: OpeningHoursDto): OpeningHours = dto.mapToOpeningHours()

    /**
     * A summary without an open flag counts as closed.
     */
    fun OpeningHoursDto.mapToOpeningHours(): OpeningHours =
        OpeningHours(
            summary = summary.orEmpty().map { summary ->
                OpeningHours.Summary(
                    isOpen = summary.isOpen ?: false,
                    days = summary.days,
                    startDay = summary.startDay,
                    endDay = summary.endDay,
                    hours = summary.hours.orEmpty().map { OpeningHours.TimeRange(from = it.from, to = it.to) },
                )
            }
        )
}
