/*
 * Sends the coupon feature's analytics events through the EventLogger base. One is a coupon_view
 * event carrying the coupon's id and title, the other a coupon_redeem event with no parameters.
 */
package de.tortanix.coupon.feature.event

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.coupon.domain.model.Coupon
import javax.inject.Inject

class CouponEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    /**
     * Called by the detail view model once per view model and by the list view model on each row
     * tap, so one coupon can be logged from both screens.
     */
    fun onCouponClicked(coupon: Coupon) =
        dispatch(Event(COUPON_VIEW, EventParams(id = coupon.id, title = coupon.title).asMap()))

    fun onRedeemCouponsClicked() =
        dispatch(Event(COUPON_REDEEM))

    private companion object {
        const val COUPON_VIEW = "coupon_view"
        const val COUPON_REDEEM = "coupon_redeem"
    }
}
