/*
 * Analytics for the store screens, dispatched through the EventLogger base. Opening a store or the
 * store list uses shared EventType values. Other interactions send custom events named with a
 * store_ prefix, and where a store is involved their params carry its id and name plus the value
 * acted on.
 */
package de.tortanix.store.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.analytics.asMap
import de.tortanix.merchant.domain.model.Store
import de.tortanix.whitelabel.domain.model.SortingOrder
import javax.inject.Inject

class StoreEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickStore(store: Store) =
        dispatch(EventType.STORE_VIEW, EventParams(id = store.id, title = store.name))

    fun onClickStoreList() =
        dispatch(EventType.STORE_VIEW_LIST)

    /**
     * Refresh and change of subscription send events without params.
     */
    fun onRefresh() = dispatch(Event(REFRESH))

    fun onClickEmail(store: Store, email: String) = dispatch(Event(EMAIL, store.toParams(email)))

    fun onClickDialPhoneNumber(store: Store, phone: String) = dispatch(Event(DIAL, store.toParams(phone)))

    fun onClickWebsite(store: Store, website: String) = dispatch(Event(WEBSITE, store.toParams(website)))

    fun onSubscribeStore(store: Store) = dispatch(Event(SUBSCRIBE, store.toParams()))

    fun onUnsubscribeStore(store: Store) = dispatch(Event(UNSUBSCRIBE, store.toParams()))

    /**
     * The query typed goes in as the event value.
     */
    fun onSearch(query: String?) = dispatch(Event(SEARCH, EventParams(value = query).asMap()))

    /**
     * The order is logged by its enum constant name, for example DISTANCE.
     */
    fun onChangeSortingOrder(sortingOrder: SortingOrder) = dispatch(Event(SORT, EventParams(value = sortingOrder.name).asMap()))

    fun onChangeSubscription() = dispatch(Event(CHANGE_SUBSCRIPTION))

    /**
     * For an email click, value is the address, and id and title are the store's id and name;
     * subscribe events leave value null.
     */
    private fun Store.toParams(value: String? = null) = EventParams(value = value, id = id, title = name).asMap()

    private companion object {
        const val REFRESH = "store_refresh"
        const val EMAIL = "store_email"
        const val DIAL = "store_dial"
        const val WEBSITE = "store_website"
        const val SUBSCRIBE = "store_subscribe"
        const val UNSUBSCRIBE = "store_unsubscribe"
        const val SEARCH = "store_search"
        const val SORT = "store_sort"
        const val CHANGE_SUBSCRIPTION = "store_change_subscription"
    }
}
