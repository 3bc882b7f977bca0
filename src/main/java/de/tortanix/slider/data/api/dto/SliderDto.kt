/*
 * Gson shape of one slider in the API response: the id is marked required, while the end date and
 * the items may be absent and are therefore nullable.
 */
package de.tortanix.slider.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate

data class SliderDto(
    @SerializedName("id")
    @Required
    val id: String,
    @SerializedName("end_date")
    @Optional
    val end: LocalDate?,
    @SerializedName("items")
    @Optional
    val items: List<SliderItemDto>?,
) : DataTransferObject()
