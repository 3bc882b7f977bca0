/*
 * A loyalty campaign as the domain holds it: its texts, rewards, currency and three time windows
 * (validity, pay-in and pay-out), each with a required start and an optional end.
 */
package de.tortanix.campaign.domain.model

import de.tortanix.wallet.domain.model.Currency
import java.time.LocalDateTime

data class Campaign(
    val code: String,
    val name: String,
    val teaser: Content,
    val participation: Content,
    val about: Content,
    val privacyPolicy: String?,
    val terms: String?,
    val rewardsImageUrl: String?,
    val rewards: List<Reward>,
    val validFrom: LocalDateTime,
    val validTo: LocalDateTime?,
    val payInFrom: LocalDateTime,
    val payInTo: LocalDateTime?,
    val payOutFrom: LocalDateTime,
    val payOutTo: LocalDateTime?,
    val currency: Currency,
    val modified: Long,
) {
    /**
     * One block of campaign text; any of its four parts may be absent.
     */
    data class Content(
        val title: String?,
        val subtitle: String?,
        val text: String?,
        val imageUrl: String?,
    )
}
