/*
 * Defines the rewards list screen: launch arguments carrying a code, an immutable State the view
 * renders, user Actions that point at rows by index, and one-off Effects for finishing, opening a
 * reward or showing a message. Rows arrive as ready-to-show Items, and the empty-list placeholder
 * switches between a default message and a loading message.
 */
package de.tortanix.campaign.feature.reward.list

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.campaign.domain.model.Reward
import de.tortanix.campaign.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import kotlinx.parcelize.Parcelize

internal object RewardListContract {

    @Parcelize
    data class Arguments(val code: String) : Parcelable

    /**
     * The title defaults to the rewards heading, and every other field starts empty, unset or not
     * loading. Only the code must be passed in.
     */
    data class State(
        internal val code: String?,
        val title: UiText? = R.string.loyalty_rewards.toUiText(),
        val subtitle: UiText? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: RewardListContract.EmptyViewState = RewardListContract.EmptyViewState.Default,
        val isLoading: Boolean = false
    )

    sealed interface Action {
        data object Refresh : Action
        /**
         * ClickItem comes from a tap on the whole row and ClickAction from the row's button; the
         * index is the row's position when the tap happens.
         */
        data class ClickItem(val index: Int) : Action
        data class ClickAction(val index: Int) : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class NavigateToReward(val reward: Reward) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    data class Item(
        internal val id: String,
        val title: UiText,
        val description: UiText?,
        val image: UiImage?,
        val discountPrice: UiText,
        val retailPrice: UiText,
        val pointsCost: UiText
    )

    /**
     * The private constructor limits this state to the two objects below, which both use the info
     * icon and differ only in their text.
     */
    sealed class EmptyViewState private constructor(
        text: UiText
    ) : EmptyView.State(
        text = text,
        image = R.drawable.ic_info.toUiImage()
    ) {
        data object Default : EmptyViewState(
            text = R.string.msg_loyalty_rewards_empty.toUiText()
        )

        data object Loading : EmptyViewState(
            text = R.string.msg_loyalty_rewards_loading.toUiText()
        )
    }
}
