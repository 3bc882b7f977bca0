/*
 * Period with a required start and an optional end, both OffsetDateTime values with their offset;
 * to stays null when omitted.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.OffsetDateTime

data class PeriodDto(
    @Required @SerializedName("from") val from: OffsetDateTime,
    @Optional @SerializedName("to") val to: OffsetDateTime?,
) : DataTransferObject()
