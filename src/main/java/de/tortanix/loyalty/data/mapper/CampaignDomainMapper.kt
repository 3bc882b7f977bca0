/*
 * Turns domain campaigns into Room rows. Campaigns and their rewards become separate entity lists,
 * and the campaign rows must be written first because of the reward table's foreign key on code.
 */
package de.tortanix.loyalty.data.mapper

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.loyalty.data.db.entity.CampaignEntity
import de.tortanix.loyalty.data.db.entity.RewardEntity
import de.tortanix.wallet.data.mapper.CurrencyDomainMapper.mapToEntity

object CampaignDomainMapper {
    fun mapToEntityList(campaigns: List<Campaign>): List<CampaignEntity> = campaigns.map { mapToEntity(it) }

    /**
     * Flattens every campaign's rewards into one list, each row carrying its campaign's code. For
     * example, two campaigns with 3 and 0 rewards give 3 rows.
     */
    fun mapToRewardEntityList(campaigns: List<Campaign>): List<RewardEntity> = campaigns.flatMap { campaign ->
        campaign.rewards.map { reward ->
            RewardEntity(
                rewardId = reward.id,
                code = campaign.code,
                title = reward.title,
                description = reward.description,
                imageUrl = reward.imageUrl,
                pluCodes = reward.pluCodes,
                originalPrice = reward.originalPrice,
                discountPrice = reward.discountPrice,
                pointsCost = reward.pointsCost,
            )
        }
    }

    /**
     * Each content block is split into prefixed columns. The call currency.mapToEntity resolves to
     * the imported currency extension, not to this object's method. modified is copied after
     * construction, so the stored row keeps the domain timestamp rather than the time of mapping.
     */
    fun mapToEntity(campaign: Campaign) = CampaignEntity(
        code = campaign.code,
        name = campaign.name,
        teaserTitle = campaign.teaser.title,
        teaserSubtitle = campaign.teaser.subtitle,
        teaserText = campaign.teaser.text,
        teaserImageUrl = campaign.teaser.imageUrl,
        participationTitle = campaign.participation.title,
        participationSubtitle = campaign.participation.subtitle,
        participationText = campaign.participation.text,
        participationImageUrl = campaign.participation.imageUrl,
        aboutTitle = campaign.about.title,
        aboutSubtitle = campaign.about.subtitle,
        aboutText = campaign.about.text,
        aboutImageUrl = campaign.about.imageUrl,
        privacyPolicy = campaign.privacyPolicy,
        terms = campaign.terms,
        rewardsImageUrl = campaign.rewardsImageUrl,
        validFrom = campaign.validFrom,
        validTo = campaign.validTo,
        payInFrom = campaign.payInFrom,
        payInTo = campaign.payInTo,
        payOutFrom = campaign.payOutFrom,
        payOutTo = campaign.payOutTo,
        currencyColumns = campaign.currency.mapToEntity(),
    ).apply { modified = campaign.modified }
}
