/*
 * Returns the first transaction with the given id from a list, or null when none matches.
 */
package de.tortanix.wallet.data.filter

import de.tortanix.data.filter.ItemFilter
import de.tortanix.wallet.domain.model.Transaction

class TransactionByIdFilter(private val id: String) : ItemFilter<Transaction>, (List<Transaction>) -> Transaction? {
    override fun invoke(list: List<Transaction>): Transaction? = list.firstOrNull { it.id == id }
}
