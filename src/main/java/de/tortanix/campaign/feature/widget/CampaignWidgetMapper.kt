/*
 * Turns a campaign and the customer's card into widget state, and binds that state and the click
 * listeners to CampaignWidgetView. update chooses teaser or participation content by whether a
 * card exists, and setState shows each view by its value.
 */
package de.tortanix.campaign.feature.widget

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.feature.R
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.feature.formatAmount
import de.tortanix.wallet.feature.toUiText

internal fun CampaignWidgetContract.State.update(
    campaign: Campaign?,
    userCard: UserCard?,
    isLoading: Boolean,
): CampaignWidgetContract.State {
    // No card means teaser content and a card means participation content; with no campaign both
    // give null.
    val content = when (userCard) {
        null -> campaign?.teaser
        else -> campaign?.participation
    }
    return copy(
        title = (content?.title ?: campaign?.name)?.toUiText(),
        subtitle = content?.subtitle?.toUiText(),
        text = content?.text?.toUiText(),
        image = content?.imageUrl?.toUiImage(),
        balance = campaign?.let { userCard?.let { card -> it.getBalanceText(card) } },
        participateText = campaign?.takeIf { userCard == null }?.let { R.string.action_participate.toUiText() },
        transactionsText = userCard?.let { R.string.loyalty_transactions.toUiText() },
        isLoading = isLoading,
        isVisible = campaign != null,
    )
}

/**
 * The balance in the campaign's currency, e.g. "120 Punkte".
 */
private fun Campaign.getBalanceText(card: UserCard) = UiTextBuilder().apply {
    // Without a currency label only the amount is shown, with no trailing space.
    append(currency.formatAmount(card.balance))
    currency.toUiText()?.let {
        append(" ")
        append(it)
    }
}

fun CampaignWidgetView.setup(onEvent: (CampaignWidgetContract.Action) -> Unit) {
    with(viewBinding) {
        cardView.setOnClickListener { onEvent(CampaignWidgetContract.Action.Click) }
        buttonParticipate.setOnClickListener { onEvent(CampaignWidgetContract.Action.ClickParticipate) }
        buttonTransactions.setOnClickListener { onEvent(CampaignWidgetContract.Action.ClickTransactions) }
    }
}

infix fun CampaignWidgetView.setState(state: CampaignWidgetContract.State) {
    // The widget stays shown while loading even without a campaign, so the progress bar is seen;
    // the card inside shows only once a campaign exists.
    setVisible(state.isVisible || state.isLoading)
    with(viewBinding) {
        progressBar.setLoading(state.isLoading)
        cardView.setVisible(state.isVisible)
        tvTitle.showWithText(state.title)
        tvSubtitle.showWithText(state.subtitle)
        tvText.showWithText(state.text)
        tvBalance.showWithText(state.balance)
        imageView.setImage(state.image)
        buttonParticipate.showWithText(state.participateText)
        buttonTransactions.showWithText(state.transactionsText)
    }
}
