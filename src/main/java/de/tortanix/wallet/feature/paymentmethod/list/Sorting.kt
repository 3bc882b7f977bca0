/*
 * Lists the sort orders offered for payment methods and builds the list transformation for each
 * one.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.whitelabel.domain.model.SortingOrder

internal object Sorting : de.tortanix.whitelabel.data.util.Sorting<UserPaymentMethod> {

    override val options: List<SortingOrder> = listOf(
        SortingOrder.DEFAULT,
        SortingOrder.NAME_ASC,
        SortingOrder.NAME_DESC
    )

    /**
     * DEFAULT, and any order not offered here, returns the input list unchanged; the two name
     * orders return a new sorted list.
     */
    override fun getModifier(
        sortingOrder: SortingOrder
    ): (List<UserPaymentMethod>) -> List<UserPaymentMethod> = when (sortingOrder) {
        SortingOrder.NAME_ASC -> { paymentMethod -> paymentMethod.sortedBy { it.name } }
        SortingOrder.NAME_DESC -> { paymentMethod -> paymentMethod.sortedByDescending { it.name } }
        else -> { paymentMethod -> paymentMethod }
    }
}
