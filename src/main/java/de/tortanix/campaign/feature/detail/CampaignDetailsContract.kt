/*
 * Defines the campaign details contract: the arguments, the state drawn by the binding, the user
 * actions and the one-off effects. The view model builds State by calling update with the latest
 * campaign, card and loading flag. The section and text helpers take the card into account, so the
 * same campaign renders differently for participants. Because update only copies, the code set at
 * creation stays in every later state.
 */
package de.tortanix.campaign.feature.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.feature.faqText
import de.tortanix.campaign.feature.getAboutSection
import de.tortanix.campaign.feature.getBalanceText
import de.tortanix.campaign.feature.getCurrencyText
import de.tortanix.campaign.feature.getInfoSection
import de.tortanix.campaign.feature.getParticipateText
import de.tortanix.campaign.feature.getRewardSection
import de.tortanix.campaign.feature.getTransactionsText
import de.tortanix.campaign.feature.privacyPolicyText
import de.tortanix.campaign.feature.termsText
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.wallet.domain.model.UserCard
import kotlinx.parcelize.Parcelize

object CampaignDetailsContract {

    /**
     * Carries the code of the campaign to open. The view model reads it back from its saved state.
     */
    @Parcelize
    data class Arguments(val code: String) : Parcelable

    /**
     * Without a card the teaser and the participate action show; with one the participation
     * content, the balance and the transactions action.
     */
    data class State(
        internal val code: String?,
        val title: UiText? = null,
        val info: Section? = null,
        val about: Section? = null,
        val rewards: Section? = null,
        val balance: UiText? = null,
        val participateText: UiText? = null,
        val transactionsText: UiText? = null,
        val termsText: UiText? = null,
        val privacyPolicyText: UiText? = null,
        val faqText: UiText? = null,
        val isLoading: Boolean = false,
    )

    /**
     * The texts and image of one content block; any of them may be null.
     */
    data class Section(
        val title: UiText?,
        val subtitle: UiText?,
        val text: UiText?,
        val image: UiImage?,
    )

    /**
     * The actions the screen sends. AcceptTerms comes from the terms dialog's result, not from a
     * button.
     */
    sealed interface Action {
        data object Refresh : Action
        data object ClickParticipate : Action
        data object AcceptTerms : Action
        data object ClickTransactions : Action
        data object ClickRewards : Action
        data object ClickTerms : Action
        data object ClickPrivacyPolicy : Action
        data object ClickFaq : Action
    }

    /**
     * Effects the fragment handles once each. Finish closes the screen.
     */
    sealed interface Effect {
        data object NavigateToLogin : Effect
        data class NavigateToTerms(val terms: String) : Effect
        data class NavigateToTransactions(val paymentMethod: UserCard) : Effect
        data class NavigateToRewards(val code: String) : Effect
        data object NavigateToFaq : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}

/**
 * Without a campaign, only the loading flag changes, so content already shown stays on screen.
 * With a campaign, every field is rebuilt from it and the card. For example, a balance text "120"
 * and a currency text "points" become "120 points". A balance without a currency text stays "120",
 * and no balance text leaves balance null.
 */
internal fun CampaignDetailsContract.State.update(
    campaign: Campaign?,
    userCard: UserCard?,
    isLoading: Boolean,
): CampaignDetailsContract.State {
    if (campaign == null) return copy(isLoading = isLoading)
    return copy(
        title = UiText.Text(campaign.name),
        info = campaign.getInfoSection(userCard),
        about = campaign.getAboutSection(),
        rewards = campaign.getRewardSection(),
        balance = campaign.getBalanceText(userCard)?.let { balance ->
            UiTextBuilder().append(balance).apply {
                // The space is added only together with a currency text, so a lone balance has no
                // trailing space.
                campaign.getCurrencyText(userCard)?.let { append(" ").append(it) }
            }
        },
        participateText = campaign.getParticipateText(userCard),
        transactionsText = campaign.getTransactionsText(userCard),
        termsText = campaign.termsText,
        privacyPolicyText = campaign.privacyPolicyText,
        faqText = campaign.faqText,
        isLoading = isLoading,
    )
}
