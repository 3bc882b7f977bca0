/*
 * Binds the campaign details screen. setup turns each button and the pull-to-refresh into an
 * action, and setState draws a State onto the views. The info and about blocks are drawn by one
 * shared helper, and the other texts and buttons take their values straight from State through
 * showWithText.
 */
package de.tortanix.campaign.feature.detail

import android.widget.ImageView
import android.widget.TextView
import de.tortanix.campaign.feature.R
import de.tortanix.campaign.feature.databinding.ContentCampaignDetailsBinding
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.Action
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.Section
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.State
import de.tortanix.ui.image.setImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible

internal fun ContentCampaignDetailsBinding.setup(onEvent: (Action) -> Unit) {
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(Action.Refresh)
        // The indicator stops at once. Loading is shown instead by the app bar's progress bar,
        // which follows isLoading in setState.
        swipeRefreshLayout.stop()
    }
    buttonParticipate.setOnClickListener { onEvent(Action.ClickParticipate) }
    buttonTransactions.setOnClickListener { onEvent(Action.ClickTransactions) }
    buttonRewards.setOnClickListener { onEvent(Action.ClickRewards) }
    buttonTerms.setOnClickListener { onEvent(Action.ClickTerms) }
    buttonPrivacyPolicy.setOnClickListener { onEvent(Action.ClickPrivacyPolicy) }
    buttonFaq.setOnClickListener { onEvent(Action.ClickFaq) }
}

internal fun ContentCampaignDetailsBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    setSection(state.info, ivInfo, tvInfoTitle, tvInfoSubtitle, tvInfoText)
    setSection(state.about, ivAbout, tvAboutTitle, tvAboutSubtitle, tvAboutText)
    ivRewards.setImage(state.rewards?.image)
    // The label is a fixed string. The rewards section only decides whether the button gets a text
    // at all, through null or not.
    buttonRewards.showWithText(state.rewards?.let { R.string.loyalty_rewards.toUiText() })
    tvBalance.showWithText(state.balance)
    buttonParticipate.showWithText(state.participateText)
    buttonTransactions.showWithText(state.transactionsText)
    buttonTerms.showWithText(state.termsText)
    buttonPrivacyPolicy.showWithText(state.privacyPolicyText)
    buttonFaq.showWithText(state.faqText)
}

/**
 * Draws one section into its four views. A null section passes null to every view, and the image
 * view is hidden whenever there is no image.
 */
private fun setSection(section: Section?, image: ImageView, title: TextView, subtitle: TextView, text: TextView) {
    image.setVisible(section?.image != null)
    image.setImage(section?.image)
    title.showWithText(section?.title)
    subtitle.showWithText(section?.subtitle)
    text.showWithText(section?.text)
}
