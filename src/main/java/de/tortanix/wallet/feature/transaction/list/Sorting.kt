/*
 * Maps each offered sorting order to a function that returns a sorted copy of a transaction list,
 * ordered by transaction time or by total amount. Callers read options for the choices and apply
 * the function from getModifier to the list they show.
 */
package de.tortanix.wallet.feature.transaction.list

import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.whitelabel.domain.model.SortingOrder

object Sorting : de.tortanix.whitelabel.data.util.Sorting<Transaction> {

    /**
     * Only these four orders get a real sort in getModifier.
     */
    override val options: List<SortingOrder> = listOf(
        SortingOrder.DATE_DESC,
        SortingOrder.DATE_ASC,
        SortingOrder.AMOUNT_DESC,
        SortingOrder.AMOUNT_ASC
    )

    override fun getModifier(sortingOrder: SortingOrder): (List<Transaction>) -> List<Transaction> {
        return when (sortingOrder) {
            SortingOrder.DATE_ASC -> ::sortedByDateAsc
            SortingOrder.DATE_DESC -> ::sortedByDateDesc
            SortingOrder.AMOUNT_DESC -> ::sortedByAmountDesc
            SortingOrder.AMOUNT_ASC -> ::sortedByAmountAsc
            else -> { items -> items }
        }
    }

    /**
     * sortedBy is stable, so transactions with equal totals keep their incoming order, and the
     * caller's list is left untouched.
     */
    private fun sortedByAmountAsc(transactions: List<Transaction>): List<Transaction> =
        transactions.sortedBy { it.totalAmount }

    private fun sortedByAmountDesc(transactions: List<Transaction>): List<Transaction> =
        transactions.sortedByDescending { it.totalAmount }

    private fun sortedByDateAsc(transactions: List<Transaction>): List<Transaction> =
        transactions.sortedBy { it.transactionTime }

    private fun sortedByDateDesc(transactions: List<Transaction>): List<Transaction> =
        transactions.sortedByDescending { it.transactionTime }
}
