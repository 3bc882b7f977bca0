/*
 * Turns a sorting order into analytics event parameters by mapping each SortingOrder value to its
 * matching EventType and using that type's id as the opensOrEventId of the EventParams.
 */
package de.tortanix.analytics.util

import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.whitelabel.domain.model.SortingOrder

object SortingOrderUtils {
    internal fun SortingOrder.toParams() =
        EventParams(
            opensOrEventId = this.getId()
        )

    /**
     * Because the when is used as a value, it must cover every SortingOrder constant, so a new
     * constant without a branch fails to compile.
     */
    private fun SortingOrder.getId(): String {
        return when (this) {
            SortingOrder.DEFAULT -> EventType.ORDER_BY_DEFAULT
            SortingOrder.DISTANCE -> EventType.ORDER_BY_DISTANCE
            SortingOrder.NAME_ASC -> EventType.ORDER_BY_NAME_ASC
            SortingOrder.NAME_DESC -> EventType.ORDER_BY_NAME_DESC
            SortingOrder.DATE_ASC -> EventType.ORDER_BY_DATE_ASC
            SortingOrder.DATE_DESC -> EventType.ORDER_BY_DATE_DESC
            SortingOrder.AMOUNT_ASC -> EventType.ORDER_BY_AMOUNT_ASC
            SortingOrder.AMOUNT_DESC -> EventType.ORDER_BY_AMOUNT_DESC
            SortingOrder.STORE_ASC -> EventType.ORDER_BY_STORE_ASC
            SortingOrder.STORE_DESC -> EventType.ORDER_BY_STORE_DESC
        }.id
    }
}
