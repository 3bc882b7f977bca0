/*
 * Turns user actions on the payment-method screens into analytics events. Each method builds an
 * Event with a fixed name, and for some one parameter, then hands it to dispatch from the
 * EventLogger base class, which receives the AnalyticsRepository. Event names share the pm_
 * prefix; parameters use the keys type, query or sorting_order.
 */
package de.tortanix.wallet.feature.paymentmethod

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.whitelabel.domain.model.SortingOrder
import javax.inject.Inject

class PaymentMethodEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    /**
     * The type parameter is the payment method's code, not its id.
     */
    fun onClickPaymentMethod(paymentMethod: UserPaymentMethod) =
        dispatch(Event(CLICK_PAYMENT_METHOD, mapOf(TYPE to paymentMethod.code)))

    /**
     * Without an argument it logs pm_click_sorting_order; the overload with an order logs
     * pm_change_sorting_order with the enum constant's name.
     */
    fun onClickChangeSortingOrder() = dispatch(Event(CLICK_SORTING_ORDER))

    fun onClickChangeSortingOrder(sortingOrder: SortingOrder) =
        dispatch(Event(CHANGE_SORTING_ORDER, mapOf(SORTING_ORDER to sortingOrder.name)))

    /**
     * The query may be null, in which case the map holds a null value under query.
     */
    fun onSearch(query: String?) = dispatch(Event(SEARCH, mapOf(QUERY to query)))

    fun onSubmitSearch(query: String?) = dispatch(Event(SUBMIT_SEARCH, mapOf(QUERY to query)))

    fun onCloseSearch() = dispatch(Event(CLOSE_SEARCH))

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onClickAddPaymentMethod() = dispatch(Event(CLICK_ADD_PAYMENT_METHOD))

    /**
     * Takes a raw code string rather than a payment method, stored under the same type key as in
     * onClickPaymentMethod.
     */
    fun onClickSupportedPaymentMethod(code: String) = dispatch(Event(CLICK_SUPPORTED_PAYMENT_METHOD, mapOf(TYPE to code)))

    fun onAddPaymentMethod() = dispatch(Event(ADD_PAYMENT_METHOD))

    fun onApplyCreditRating() = dispatch(Event(APPLY_CREDIT_RATING))

    fun onClickRename() = dispatch(Event(CLICK_RENAME))

    fun onRenamePaymentMethod() = dispatch(Event(RENAME))

    fun onClickDelete() = dispatch(Event(CLICK_DELETE))

    fun onDeletePaymentMethod() = dispatch(Event(DELETE))

    fun onClickActivate() = dispatch(Event(CLICK_ACTIVATE))

    fun onActivateSepa() = dispatch(Event(ACTIVATE_SEPA))

    private companion object {
        // Parameter keys come first, then event names; renaming any of these changes what
        // analytics receives.
        const val TYPE = "type"
        const val QUERY = "query"
        const val SORTING_ORDER = "sorting_order"
        const val CLICK_PAYMENT_METHOD = "pm_click_payment_method"
        const val CLICK_SORTING_ORDER = "pm_click_sorting_order"
        const val CHANGE_SORTING_ORDER = "pm_change_sorting_order"
        const val SEARCH = "pm_search"
        const val SUBMIT_SEARCH = "pm_submit_search"
        const val CLOSE_SEARCH = "pm_close_search"
        const val REFRESH = "pm_refresh"
        const val CLICK_ADD_PAYMENT_METHOD = "pm_click_add_payment_method"
        const val CLICK_SUPPORTED_PAYMENT_METHOD = "pm_click_supported_payment_method"
        const val ADD_PAYMENT_METHOD = "pm_add_payment_method"
        const val APPLY_CREDIT_RATING = "pm_apply_credit_rating"
        const val CLICK_RENAME = "pm_click_rename"
        const val RENAME = "pm_rename"
        const val CLICK_DELETE = "pm_click_delete"
        const val DELETE = "pm_delete"
        const val CLICK_ACTIVATE = "pm_click_activate"
        const val ACTIVATE_SEPA = "pm_activate_sepa"
    }
}
