/*
 * Declares the list screen's State, its row Items, and the Actions and Effects between view and
 * view model. The empty view shows one of two fixed messages with the same info icon, chosen by
 * whether a load is running.
 */
package de.tortanix.coupon.feature.list

import de.tortanix.app.ui.message.Message
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView

object CouponListContract {

    data class State(
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    )

    /**
     * id is the coupon id and drives row identity in the adapter. image is null when the coupon
     * has no image URL.
     */
    data class Item(
        val id: String,
        val title: UiText,
        val text: UiText?,
        val image: UiImage?,
    )

    /**
     * Both states share the info icon and differ only in their message.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_info.toUiImage()
    ) {
        data object Default : EmptyViewState(R.string.msg_coupons_empty.toUiText())
        data object Loading : EmptyViewState(R.string.msg_coupons_loading.toUiText())
    }

    sealed interface Action {
        data object Refresh : Action
        /**
         * index is the row's adapter position, which the view model looks up in its current coupon
         * list.
         */
        data class ClickItem(val index: Int) : Action
    }

    sealed interface Effect {
        data class NavigateToCoupon(val coupon: Coupon) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
