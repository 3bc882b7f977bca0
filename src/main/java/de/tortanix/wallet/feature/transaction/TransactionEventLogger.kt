/*
 * Sends transaction-screen analytics through the EventLogger base class. Each method builds an
 * Event from one of the private event names and adds parameters where the item or the user's input
 * matters. It then hands the event to dispatch.
 */
package de.tortanix.wallet.feature.transaction

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.analytics.asMap
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.whitelabel.domain.model.SortingOrder
import javax.inject.Inject

class TransactionEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    /**
     * Records the transaction id and its store's name as event parameters.
     */
    fun onClickTransaction(transaction: Transaction) =
        dispatch(Event(VIEW, EventParams(id = transaction.id, name = transaction.store.name).asMap()))

    fun onClickReceipt() = dispatch(Event(VIEW_RECEIPT))

    fun onClickReturnCode() = dispatch(Event(VIEW_RETURN_CODE))

    /**
     * The raw query, which may be null, becomes the event value; submitting and closing the search
     * use their own event names.
     */
    fun onSearch(query: String?) = dispatch(Event(SEARCH, EventParams(value = query).asMap()))

    fun onSubmitSearch(query: String?) = dispatch(Event(SEARCH_SUBMIT, EventParams(value = query).asMap()))

    fun onCloseSearch() = dispatch(Event(SEARCH_CLOSE))

    /**
     * Builds an EventType constant name from the order's name: a SortingOrder named X looks up
     * ORDER_BY_X. valueOf throws IllegalArgumentException when EventType has no such constant.
     */
    fun onChangeSortingOrder(sortingOrder: SortingOrder) = dispatch(EventType.valueOf("ORDER_BY_${sortingOrder.name}"))

    private companion object {
        // Event names as reported to analytics; changing one changes the name under which the
        // event is recorded.
        const val REFRESH = "transaction_refresh"
        const val VIEW = "transaction_view"
        const val VIEW_RECEIPT = "transaction_view_receipt"
        const val VIEW_RETURN_CODE = "transaction_view_return_code"
        const val SEARCH = "transaction_search"
        const val SEARCH_SUBMIT = "transaction_search_submit"
        const val SEARCH_CLOSE = "transaction_search_close"
    }
}
