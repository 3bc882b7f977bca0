/*
 * Sends offer screen analytics through the base EventLogger: each handler maps a user action to an
 * event type and attaches the offer's id and title where an offer is involved.
 */
package de.tortanix.offer.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.offer.domain.model.Offer
import javax.inject.Inject

class OfferEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickOffer(offer: Offer) =
        dispatch(EventType.OFFER_VIEW, offer.toParams())

    /**
     * Counted as an offer view, so swiping to a coupon logs the same event as clicking it.
     */
    fun onCouponPageChanged(offer: Offer) =
        onClickOffer(offer)

    fun onClickAddOfferToShoppingList(offer: Offer) =
        dispatch(EventType.OFFER_ADD_SHOPPING_LIST, offer.toParams())

    fun onClickViewLeaflets() =
        dispatch(EventType.LEAFLET_VIEW_LIST)

    fun onClickViewOffers() =
        dispatch(EventType.OFFER_VIEW_LIST)

    /**
     * Built from a plain name rather than an EventType and sent without parameters.
     */
    fun onRefresh() = dispatch(Event(REFRESH))

    private fun Offer.toParams() = EventParams(
        id = id,
        title = title,
    )

    private companion object {
        const val REFRESH = "offer_refresh"
    }
}
