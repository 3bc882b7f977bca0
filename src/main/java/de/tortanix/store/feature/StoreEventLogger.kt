package de.tortanix.store.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.merchant.domain.model.Store
import javax.inject.Inject

class StoreEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickStore(store: Store) =
        dispatch(EventType.STORE_VIEW, EventParams(id = store.id, title = store.name))

    fun onClickStoreList() =
        dispatch(EventType.STORE_VIEW_LIST)

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onChangeSubscription() = dispatch(Event(CHANGE_SUBSCRIPTION))

    private companion object {
        const val REFRESH = "store_refresh"
        const val CHANGE_SUBSCRIPTION = "store_change_subscription"
    }
}
