package de.tortanix.wallet.feature.transaction.list

import de.tortanix.wallet.domain.model.Transaction

object TransactionQueryFilter {

    /**
     * Keeps the transactions whose store or merchant name contains the query, ignoring case; a
     * blank query keeps all.
     */
    fun getModifier(query: String): (List<Transaction>) -> List<Transaction> = { transactions ->
        val text = query.trim()
        transactions.filter {
            text.isEmpty() || it.store.name.contains(text, ignoreCase = true) ||
                it.merchant.name.contains(text, ignoreCase = true)
        }
    }
}
