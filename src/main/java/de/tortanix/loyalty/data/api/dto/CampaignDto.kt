/*
 * The JSON shape of a campaign, read through the SerializedName keys. Only code, name and the
 * three start dates (validFrom, payInFrom, payOutFrom) are marked Required. Each matching end date
 * may be null, which leaves that span open-ended. The teaser, participation and about blocks are
 * nested ContentDto objects that may be missing, and CampaignDtoMapper turns a missing block into
 * empty content.
 */
package de.tortanix.loyalty.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required
import java.time.LocalDateTime

/**
 * A loyalty campaign as the loyalty-campaign API serves it; its code is the code of the card program
 * the customer's card belongs to.
 */
internal data class CampaignDto constructor(
    @SerializedName("code")
    @Required
    val code: String,

    @SerializedName("name")
    @Required
    val name: String,

    @SerializedName("teaser")
    val teaser: ContentDto? = null,

    @SerializedName("participation")
    val participation: ContentDto? = null,

    @SerializedName("about")
    val about: ContentDto? = null,

    @SerializedName("privacyPolicy")
    val privacyPolicy: String? = null,

    @SerializedName("terms")
    val terms: String? = null,

    @SerializedName("rewardsImageUrl")
    val rewardsImageUrl: String? = null,

    @SerializedName("rewards")
    val rewards: List<RewardDto> = listOf(),

    @SerializedName("validFrom")
    @Required
    val validFrom: LocalDateTime,

    @SerializedName("validTo")
    val validTo: LocalDateTime? = null,

    @SerializedName("payInFrom")
    @Required
    val payInFrom: LocalDateTime,

    @SerializedName("payInTo")
    val payInTo: LocalDateTime? = null,

    @SerializedName("payOutFrom")
    @Required
    val payOutFrom: LocalDateTime,

    @SerializedName("payOutTo")
    val payOutTo: LocalDateTime? = null
) : DataTransferObject() {

    /**
     * One text block; every field is optional, so a block can arrive with only an image or only a
     * title.
     */
    internal data class ContentDto constructor(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("subtitle")
        val subtitle: String? = null,

        @SerializedName("text")
        val text: String? = null,

        @SerializedName("imageUrl")
        val imageUrl: String? = null
    ) : DataTransferObject()

    /**
     * A reward on offer with a required id and title. The id later becomes RewardEntity's primary
     * key rewardId, so it must be unique across the rewards of all campaigns for each one to keep
     * its own row.
     */
    internal data class RewardDto constructor(
        @SerializedName("id")
        @Required
        val id: String,

        @SerializedName("title")
        @Required
        val title: String,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("imageUrl")
        val imageUrl: String? = null,

        @SerializedName("pluCodes")
        val pluCodes: List<String> = listOf(),

        @SerializedName("originalPrice")
        val originalPrice: Double = 0.0,

        @SerializedName("discountPrice")
        val discountPrice: Double = 0.0,

        @SerializedName("pointsCost")
        val pointsCost: Int = 0
    ) : DataTransferObject()
}
