/*
 * Maps a Campaign, together with the user's optional UserCard, to the UiText labels and detail
 * Sections the campaign screens show. With no card, only the participate label appears and the
 * info section uses the teaser content. With a card, the balance, currency and transactions labels
 * appear and the info section uses the participation content.
 */
package de.tortanix.campaign.feature

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.domain.model.Campaign.Content
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.Section
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.feature.formatAmount
import de.tortanix.wallet.feature.toUiText

fun Campaign.getBalanceText(pm: UserCard?): UiText? =
    pm?.let { currency.formatAmount(it.balance).toUiText() }

/**
 * The currency label needs a card whose balance is also non-null, so a card without a balance
 * yields null here.
 */
fun Campaign.getCurrencyText(pm: UserCard?): UiText? =
    pm?.balance?.let { currency.toUiText() }

val Campaign.faqText: UiText
    get() = R.string.faq.toUiText()

val Campaign.termsText: UiText?
    get() = terms?.let { R.string.conditions_of_participation.toUiText() }

val Campaign.privacyPolicyText: UiText?
    get() = privacyPolicy?.let { R.string.privacy_policy.toUiText() }

fun Campaign.getParticipateText(pm: UserCard?): UiText? =
    when (pm) {
        null -> R.string.action_participate.toUiText()
        else -> null
    }

fun Campaign.getTransactionsText(pm: UserCard?): UiText? =
    pm?.let { R.string.loyalty_transactions.toUiText() }

fun Campaign.getInfoSection(pm: UserCard?): Section =
    getInfoContent(pm).toSection()

fun Campaign.getAboutSection(): Section =
    about.toSection()

/**
 * This section carries only an image, so a null rewardsImageUrl gives a Section with all four
 * fields null.
 */
fun Campaign.getRewardSection(): Section =
    Section(null, null, null, rewardsImageUrl?.toUiImage())

/**
 * Each null field of the Content stays null in the Section, in the same title, subtitle, text,
 * image order.
 */
private fun Content.toSection() =
    Section(
        title?.toUiText(),
        subtitle?.toUiText(),
        text?.toUiText(),
        imageUrl?.toUiImage(),
    )

private fun Campaign.getInfoContent(pm: UserCard?): Content =
    when (pm) {
        null -> teaser
        else -> participation
    }

private fun List<UserPaymentMethod>.getByCode(code: String): UserCard? =
    asSequence()
        .filterIsInstance<UserCard>()
        .find { it.code == code }
