/*
 * Gson shape of one leaflet in the API response, with snake_case names mapped by SerializedName.
 * Required and Optional mark which fields must be present. Missing pages or stores arrive as null,
 * and LeafletDtoMapper turns them into empty lists.
 */
package de.tortanix.leaflet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate

data class LeafletDto(
    @SerializedName("id")
    @Required
    val id: String,
    @SerializedName("title")
    @Required
    val title: String,
    @SerializedName("image_url")
    @Optional
    val imageUrl: String?,
    @SerializedName("valid_from")
    @Required
    val validFrom: LocalDate,
    @SerializedName("valid_to")
    @Required
    val validTo: LocalDate,
    @SerializedName("pages")
    @Optional
    val pages: List<PageDto>?,
    @SerializedName("stores")
    @Optional
    val stores: List<NameIdDto>?,
) : DataTransferObject() {

    /**
     * A page needs both number and image url; the number later decides the page order.
     */
    data class PageDto(
        @SerializedName("number")
        @Required
        val number: Int,
        @SerializedName("image_url")
        @Required
        val imageUrl: String,
    ) : DataTransferObject()
}
