/*
 * Declares the types for the paged coupon screen. These are the launch Arguments with an optional
 * start page, the State the pager renders, the page Items, and the empty view's two messages. It
 * also declares the Actions the view sends and the Effects sent back. Unlike the list contract,
 * ClickCode carries a page index, and Finish can close the screen.
 */
package de.tortanix.coupon.feature.pager

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import kotlinx.parcelize.Parcelize

object CouponPagerContract {

    /** [index] is the coupon to show first; null shows the first one. */
    @Parcelize
    data class Arguments(
        val index: Int? = null,
    ) : Parcelable

    /**
     * index is the page the pager should show. setState applies it only when the items contain
     * that position and the pager is not already there.
     */
    data class State(
        val title: UiText = R.string.coupons.toUiText(),
        val index: Int? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    )

    /**
     * A page carries the coupon's description, which the list row leaves out.
     */
    data class Item(
        val id: String,
        val title: UiText,
        val text: UiText?,
        val description: UiText?,
        val image: UiImage?,
    )

    /**
     * Both states share the info icon and differ only in message. The empty view is shown only
     * while items is empty.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_info.toUiImage()
    ) {
        data object Default : EmptyViewState(R.string.msg_coupons_empty.toUiText())
        data object Loading : EmptyViewState(R.string.msg_coupons_loading.toUiText())
    }

    sealed interface Action {
        /**
         * Both index-carrying actions hold adapter positions: PageChanged comes from the pager's
         * page selection, ClickCode from a page's code button.
         */
        data class PageChanged(val index: Int) : Action
        data object Refresh : Action
        data class ClickCode(val index: Int) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToCode(val coupon: Coupon) : Effect
        data object Finish : Effect
    }
}
