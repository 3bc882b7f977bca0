/*
 * Filters a transaction list down to the transactions that have a segment tied to a given payment
 * method id, reading that id from each segment's subtype.
 */
package de.tortanix.wallet.data.filter

import de.tortanix.data.filter.ListFilter
import de.tortanix.wallet.domain.model.CardTransaction
import de.tortanix.wallet.domain.model.CreditCardTransaction
import de.tortanix.wallet.domain.model.ExternalTransaction
import de.tortanix.wallet.domain.model.PaymentMethodTransaction
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.Transaction

/**
 * Keeps the transactions of which a part was paid with the payment method [id].
 */
class TransactionByPaymentMethodIdFilter(private val id: String) :
    ListFilter<Transaction>, (List<Transaction>) -> List<Transaction> {

    /**
     * The kept transactions stay in input order; an empty list gives an empty list.
     */
    override fun invoke(list: List<Transaction>): List<Transaction> =
        list.filter { transaction -> transaction.segments.any { it.paymentMethodId == id } }

    /**
     * External segments carry no payment method id, so they never match. The when has no else
     * branch, so a new subtype of the sealed PaymentMethodTransaction needs its own branch here.
     */
    private val PaymentMethodTransaction.paymentMethodId: String?
        get() = when (this) {
            is SepaTransaction -> paymentMethodId
            is CreditCardTransaction -> paymentMethodId
            is CardTransaction -> paymentMethodId
            is ExternalTransaction -> null
        }

    companion object {
        /**
         * Makes a new filter on each call; nothing is cached.
         */
        fun getInstance(id: String): TransactionByPaymentMethodIdFilter = TransactionByPaymentMethodIdFilter(id)
    }
}
