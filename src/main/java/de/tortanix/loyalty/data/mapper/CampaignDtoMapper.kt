/*
 * Builds domain campaigns from API DTOs, pairing each with the card program of the same code to
 * take its currency.
 */
package de.tortanix.loyalty.data.mapper

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.domain.model.Reward
import de.tortanix.loyalty.data.api.dto.CampaignDto
import de.tortanix.wallet.domain.model.CardProgram

/**
 * With DTO codes A and B and programs [A], only A comes out; if two programs share a code, the
 * first one wins.
 */
internal object CampaignDtoMapper {
    /**
     * A campaign runs on the card program of the same code, whose currency it counts in; a campaign
     * without such a program is left out.
     */
    fun mapToCampaignList(campaignDtoList: List<CampaignDto>, programs: List<CardProgram>): List<Campaign> =
        campaignDtoList.mapNotNull { dto ->
            programs.firstOrNull { it.code == dto.code }?.let { program -> mapToCampaign(dto, program) }
        }

    /**
     * modified is set to the time of mapping, so a freshly fetched campaign carries its fetch time
     * into storage.
     */
    private fun mapToCampaign(dto: CampaignDto, program: CardProgram) = Campaign(
        code = dto.code,
        name = dto.name,
        teaser = dto.teaser.mapToContent(),
        participation = dto.participation.mapToContent(),
        about = dto.about.mapToContent(),
        privacyPolicy = dto.privacyPolicy,
        terms = dto.terms,
        rewardsImageUrl = dto.rewardsImageUrl,
        rewards = dto.rewards.map { it.mapToReward() },
        validFrom = dto.validFrom,
        validTo = dto.validTo,
        payInFrom = dto.payInFrom,
        payInTo = dto.payInTo,
        payOutFrom = dto.payOutFrom,
        payOutTo = dto.payOutTo,
        currency = program.currency,
        modified = System.currentTimeMillis(),
    )

    /**
     * A missing block maps to a Content whose fields are all null, so the domain model always has
     * a Content to read.
     */
    private fun CampaignDto.ContentDto?.mapToContent() = Campaign.Content(
        title = this?.title,
        subtitle = this?.subtitle,
        text = this?.text,
        imageUrl = this?.imageUrl,
    )

    /**
     * Copies each field one to one.
     */
    private fun CampaignDto.RewardDto.mapToReward() = Reward(
        id = id,
        title = title,
        description = description,
        imageUrl = imageUrl,
        pluCodes = pluCodes,
        originalPrice = originalPrice,
        discountPrice = discountPrice,
        pointsCost = pointsCost,
    )
}
