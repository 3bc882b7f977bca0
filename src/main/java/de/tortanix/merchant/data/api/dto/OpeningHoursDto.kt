/*
 * Opening hours as a list of summary entries, each pairing some days with time ranges.
 */
package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.DayOfWeek

/**
 * Also the form in which a store's opening hours are kept in the database.
 */
data class OpeningHoursDto(
    @SerializedName("summary") @Optional val summary: List<SummaryDto>?,
) : DataTransferObject() {

    /**
     * All fields are nullable and independent. days, startDay and endDay are each optional here,
     * and isOpen may be true, false or missing. hours is a list, so one entry can hold several
     * time ranges.
     */
    data class SummaryDto(
        @SerializedName("is_open") @Optional val isOpen: Boolean?,
        @SerializedName("days") @Optional val days: List<DayOfWeek>?,
        @SerializedName("start_day") @Optional val startDay: DayOfWeek?,
        @SerializedName("end_day") @Optional val endDay: DayOfWeek?,
        @SerializedName("hours") @Optional val hours: List<TimeRangeDto>?,
    ) : DataTransferObject()

    /** Times as "HH:mm:ss". */
    data class TimeRangeDto(
        @SerializedName("from") @Required val from: String,
        @SerializedName("to") @Required val to: String,
    ) : DataTransferObject()
}
