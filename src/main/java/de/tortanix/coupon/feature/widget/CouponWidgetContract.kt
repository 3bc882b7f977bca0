/*
 * Declares the coupon widget's state, row items, user actions and one-off effects, the types
 * passed between its view and whatever handles its actions.
 */
package de.tortanix.coupon.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

object CouponWidgetContract {

    /**
     * Title and action text default to string resources; the list starts empty and not loading.
     */
    data class State(
        val title: UiText? = R.string.coupons.toUiText(),
        val actionText: UiText? = R.string.action_redeem_coupons.toUiText(),
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val title: UiText,
        val text: UiText?,
        val image: UiImage?,
    )

    sealed interface Action {
        data object Refresh : Action

        /**
         * Refers to the clicked coupon by its position in the list.
         */
        data class ClickItem(val index: Int) : Action

        data object ClickRedeem : Action
    }

    sealed interface Effect {
        /**
         * Carries the list position alongside the coupon itself.
         */
        data class NavigateToCoupon(val index: Int, val coupon: Coupon) : Effect

        data object NavigateToRedeemCoupons : Effect

        data class DisplayMessage(val message: Message) : Effect
    }
}
