/*
 * Reports leaflet screen events to analytics through the inherited dispatch: opening the list,
 * tapping a leaflet with its id and title as parameters, and refreshing.
 */
package de.tortanix.leaflet.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.analytics.asMap
import de.tortanix.leaflet.domain.model.Leaflet
import javax.inject.Inject

class LeafletEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onViewLeaflets() = dispatch(EventType.LEAFLET_VIEW_LIST)

    fun onClickLeaflet(leaflet: Leaflet) =
        dispatch(Event(LEAFLET_VIEW, EventParams(id = leaflet.id, title = leaflet.title).asMap()))

    fun onRefresh() = dispatch(Event(REFRESH))

    /**
     * Event names for the two events built here by hand; the list view uses a shared EventType
     * constant instead.
     */
    private companion object {
        const val LEAFLET_VIEW = "leaflet_view"
        const val REFRESH = "leaflet_refresh"
    }
}
