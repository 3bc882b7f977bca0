/*
 * Rebuilds domain campaigns from stored rows, the reverse of CampaignDomainMapper. The prefixed
 * columns go back into Content blocks, the related rows into Reward objects and the embedded
 * columns into the currency.
 */
package de.tortanix.loyalty.data.mapper

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.domain.model.Reward
import de.tortanix.loyalty.data.db.CampaignDetailResult
import de.tortanix.wallet.data.mapper.CurrencyEntityMapper.mapToCurrency

object CampaignEntityMapper {
    fun mapToCampaignList(list: List<CampaignDetailResult>): List<Campaign>? =
        list.mapNotNull { mapToCampaign(it) }

    /**
     * Content is built by position, in the order title, subtitle, text, image URL, so reordering
     * Content's parameters would swap values without any error. modified comes from the row, so
     * the domain model keeps the stored timestamp.
     */
    fun mapToCampaign(result: CampaignDetailResult): Campaign? = with(result.campaign) {
        Campaign(
            code = code,
            name = name,
            teaser = Campaign.Content(teaserTitle, teaserSubtitle, teaserText, teaserImageUrl),
            participation = Campaign.Content(participationTitle, participationSubtitle, participationText, participationImageUrl),
            about = Campaign.Content(aboutTitle, aboutSubtitle, aboutText, aboutImageUrl),
            privacyPolicy = privacyPolicy,
            terms = terms,
            rewardsImageUrl = rewardsImageUrl,
            rewards = result.rewards.map {
                // Each row's rewardId becomes the Reward id; the row's campaign code is not
                // carried over.
                Reward(
                    id = it.rewardId,
                    title = it.title,
                    description = it.description,
                    imageUrl = it.imageUrl,
                    pluCodes = it.pluCodes,
                    originalPrice = it.originalPrice,
                    discountPrice = it.discountPrice,
                    pointsCost = it.pointsCost,
                )
            },
            validFrom = validFrom,
            validTo = validTo,
            payInFrom = payInFrom,
            payInTo = payInTo,
            payOutFrom = payOutFrom,
            payOutTo = payOutTo,
            currency = currencyColumns.mapToCurrency(),
            modified = modified,
        )
    }
}
