/*
 * Converts domain coupons into list rows and folds the rows plus the loading flag into the list
 * State.
 */
package de.tortanix.coupon.feature.list

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.coupon.feature.list.CouponListContract.EmptyViewState
import de.tortanix.coupon.feature.list.CouponListContract.Item
import de.tortanix.coupon.feature.list.CouponListContract.State
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Order and count follow the input list, so a row's position equals its coupon's index in
 * couponsState, which ClickItem depends on.
 */
fun List<Coupon>.toItems(): List<Item> = map { coupon ->
    Item(
        id = coupon.id,
        title = coupon.title.toUiText(),
        text = R.string.coupon_valid_to_x.toUiText(coupon.validTo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
        image = coupon.imageUrl?.toUiImage(),
    )
}

/**
 * emptyViewState depends only on isLoading. While loading, the empty view shows the loading
 * message, otherwise the empty-list message, whatever items holds.
 */
fun State.update(items: List<Item>, isLoading: Boolean): State = copy(
    items = items,
    emptyViewState = if (isLoading) EmptyViewState.Loading else EmptyViewState.Default,
    isLoading = isLoading,
)
