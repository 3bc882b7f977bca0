/*
 * Gson shape of one slider item. Only the id is marked required; title, image URL, external link
 * and position may be absent, and SliderDtoMapper uses the item's index when position is missing.
 */
package de.tortanix.slider.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

data class SliderItemDto(
    @SerializedName("id")
    @Required
    val id: String,
    @SerializedName("title")
    @Optional
    val title: String?,
    @SerializedName("image_url")
    @Optional
    val imageUrl: String?,
    @SerializedName("external_link")
    @Optional
    val url: String?,
    @SerializedName("position")
    @Optional
    val position: Int?,
) : DataTransferObject()
