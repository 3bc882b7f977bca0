/*
 * Gson model of one coupon in the coupon list response. Each SerializedName maps a snake_case JSON
 * key such as valid_to to its property, and merchants and stores come as name-id pairs. Only id,
 * title and valid_to are marked Required.
 */
package de.tortanix.coupon.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate

data class CouponV2Dto(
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
    @Optional
    val imageUrl: String?,
    @SerializedName("valid_from")
    @Optional
    val validFrom: LocalDate?,
    @SerializedName("valid_to")
    @Required
    val validTo: LocalDate,
    @SerializedName("personalized")
    @Optional
    val personalized: Boolean = false,
    @SerializedName("merchants")
    @Optional
    val merchants: List<NameIdDto>?,
    @SerializedName("stores")
    @Optional
    val stores: List<NameIdDto>?,
) : DataTransferObject()
