/*
 * One offer as read from the API JSON, with each property bound to its JSON key by SerializedName.
 * Id, title, image URL and both validity dates are typed non-null. Description, external link and
 * stores are nullable, and the offer mapper turns a null store list into an empty one.
 */
package de.tortanix.offer.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate

data class OfferDto(
    @SerializedName("id")
    @Required
    val id: String,
    @SerializedName("title")
    @Required
    val title: String,
    @SerializedName("description")
    @Optional
    val description: String?,
    @SerializedName("image_url")
    @Required
    val imageUrl: String,
    @SerializedName("external_link")
    @Optional
    val url: String?,
    @SerializedName("valid_from")
    @Required
    val validFrom: LocalDate,
    @SerializedName("valid_to")
    @Required
    val validTo: LocalDate,
    @SerializedName("stores")
    @Optional
    val stores: List<NameIdDto>?,
) : DataTransferObject()
