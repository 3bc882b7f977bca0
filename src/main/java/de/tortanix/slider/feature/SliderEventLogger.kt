/*
 * Analytics for the slider: a click on an item dispatches a SLIDER_VIEW event with the item's id
 * and title through the EventLogger base.
 */
package de.tortanix.slider.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.slider.domain.model.SliderItem
import javax.inject.Inject

class SliderEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickItem(item: SliderItem) =
        dispatch(EventType.SLIDER_VIEW, EventParams(id = item.id, title = item.title))
}
