/*
 * Connects coupon data to the widget view. Coupons become rows, and rows and the loading flag are
 * copied into a state that is then drawn onto the view. Taps on rows and on the header go back out
 * as actions through a single callback.
 */
package de.tortanix.coupon.feature.widget

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.whitelabel.feature.widget.HeaderContract
import de.tortanix.whitelabel.feature.widget.setAction
import de.tortanix.whitelabel.feature.widget.setState
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun List<Coupon>.toItems(): List<CouponWidgetContract.Item> = map { coupon ->
    CouponWidgetContract.Item(
        id = coupon.id,
        title = coupon.title.toUiText(),
        text = R.string.coupon_valid_to_x.toUiText(coupon.validTo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
        image = coupon.imageUrl?.toUiImage(),
    )
}

fun CouponWidgetContract.State.update(
    items: List<CouponWidgetContract.Item>,
    isLoading: Boolean,
): CouponWidgetContract.State = copy(
    items = items,
    isLoading = isLoading,
)

fun CouponWidgetView.setup(onEvent: (CouponWidgetContract.Action) -> Unit) {
    adapter.onEvent = onEvent
    viewBinding.headerView.setAction { onEvent(CouponWidgetContract.Action.ClickRedeem) }
}

/**
 * The widget shows only when there are coupons; the progress bar follows the loading flag.
 */
infix fun CouponWidgetView.setState(state: CouponWidgetContract.State) {
    viewBinding.progressBar.setLoading(state.isLoading)
    viewBinding.headerView.setState(HeaderContract.State(title = state.title, actionText = state.actionText))
    viewBinding.previewView.setVisible(state.items.isNotEmpty())
    adapter.update(state.items)
}
