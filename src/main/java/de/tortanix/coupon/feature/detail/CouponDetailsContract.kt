/*
 * Declares the types the coupon detail screen passes around: the Parcelable arguments it is opened
 * with, the State the view renders, the Actions the view model handles, and the one-off Effects it
 * sends back.
 */
package de.tortanix.coupon.feature.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import kotlinx.parcelize.Parcelize

object CouponDetailsContract {

    /** [code] is the coupon's id, as deep links name it. */
    @Parcelize
    data class Arguments(
        val code: String,
    ) : Parcelable

    /**
     * title defaults to a fixed string resource. The nullable fields stay null until a coupon has
     * loaded, and the code button is shown only once headline is set.
     */
    data class State(
        val title: UiText = R.string.coupon.toUiText(),
        val headline: UiText? = null,
        val text: UiText? = null,
        val description: UiText? = null,
        val image: UiImage? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Refresh : Action
        data object ClickCode : Action
    }

    /**
     * Finish is only sent right after a DisplayMessage, and only for an illegal-state error.
     */
    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToCode(val coupon: Coupon) : Effect
        data object Finish : Effect
    }
}
