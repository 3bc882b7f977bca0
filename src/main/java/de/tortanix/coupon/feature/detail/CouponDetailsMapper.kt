/*
 * Maps the loaded coupon into the detail State and pushes that State onto the
 * ContentCouponDetailsBinding views. The view model calls update on each combined emission. setup
 * wires the refresh gesture and the code button to Actions, and setState renders the current
 * State. The view must call setup once before rendering for its events to reach the view model.
 */
package de.tortanix.coupon.feature.detail

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.coupon.feature.databinding.ContentCouponDetailsBinding
import de.tortanix.coupon.feature.detail.CouponDetailsContract.Action
import de.tortanix.coupon.feature.detail.CouponDetailsContract.State
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Without a coupon yet, only the loading flag changes. */
fun State.update(coupon: Coupon?, isLoading: Boolean): State = (coupon?.let {
    // Every coupon field is rebuilt from the new coupon, so a null description or imageUrl clears
    // an earlier value instead of keeping it. validTo is formatted in the default locale's medium
    // date style and inserted into coupon_valid_to_x.
    copy(
        headline = it.title.toUiText(),
        text = R.string.coupon_valid_to_x.toUiText(it.validTo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
        description = it.description?.toUiText(),
        image = it.imageUrl?.toUiImage(),
    )
} ?: this).copy(isLoading = isLoading)

fun ContentCouponDetailsBinding.setup(onEvent: (Action) -> Unit) {
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(Action.Refresh)
        // The gesture's own indicator is stopped right after sending Refresh. Load progress is
        // then shown by the app bar's progress bar through State.isLoading.
        swipeRefreshLayout.stop()
    }
    buttonCode.setOnClickListener { onEvent(Action.ClickCode) }
}

fun ContentCouponDetailsBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    imageView.setImage(state.image)
    titleView.showWithText(state.headline)
    textView.showWithText(state.text)
    descriptionView.showWithText(state.description)
    // Before a coupon gives a headline, ClickCode would find no coupon, raise an illegal-state
    // error and close the screen, so the button stays hidden until then.
    buttonCode.setVisible(state.headline != null)
}
