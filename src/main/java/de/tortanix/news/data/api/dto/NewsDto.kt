/*
 * Gson-mapped shape of one news item from the API; the SerializedName keys, not the property
 * names, must match the JSON, so url is read from external_link.
 */
package de.tortanix.news.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Only regions has a default, so it is the one field that can be left out when building the object
 * in code; the release date carries a time of day, the expiration date only a day.
 */
data class NewsDto(
    @SerializedName("id")
    @Required
    val id: String,
    @SerializedName("title")
    @Required
    val title: String,
    @SerializedName("subtitle")
    @Optional
    val subtitle: String?,
    @SerializedName("description")
    @Optional
    val description: String?,
    @SerializedName("image_url")
    @Optional
    val imageUrl: String?,
    @SerializedName("external_link")
    @Optional
    val url: String?,
    @SerializedName("merchant_id")
    @Optional
    val merchantId: String?,
    @SerializedName("regions")
    @Optional
    val regions: List<String>? = null,
    @SerializedName("stores")
    @Optional
    val stores: List<NameIdDto>?,
    @SerializedName("release_date")
    @Required
    val releaseDate: LocalDateTime,
    @SerializedName("expiration_date")
    @Required
    val expirationDate: LocalDate,
) : DataTransferObject()
