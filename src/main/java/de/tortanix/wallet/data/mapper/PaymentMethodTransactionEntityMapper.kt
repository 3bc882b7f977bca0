/*
 * Turns stored transaction segment rows into domain payment method transactions, one result per
 * row. mapToPartialTransaction picks a target kind from the segment's action and type column. A
 * kind-specific builder then checks the columns that kind needs. Any row that lacks one of those
 * columns, or whose codes do not map, becomes an ExternalTransaction carrying only processing
 * order, name, amount and currency, so no row is dropped. Every transaction built here leaves
 * purchaseId null.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity
import de.tortanix.wallet.data.mapper.CardActionMapper.mapToTransactionAction
import de.tortanix.wallet.data.mapper.CurrencyEntityMapper.mapToCurrency
import de.tortanix.wallet.data.mapper.CurrencyMapper.toCurrency
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToPaymentMethodType
import de.tortanix.wallet.data.mapper.TransactionTypeMapper.mapToTransactionType
import de.tortanix.wallet.domain.model.CardTransaction
import de.tortanix.wallet.domain.model.CreditCardTransaction
import de.tortanix.wallet.domain.model.ExternalTransaction
import de.tortanix.wallet.domain.model.PaymentMethodTransaction
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.TransactionType

internal object PaymentMethodTransactionEntityMapper {

    /**
     * Keeps the size and order of the input, since every segment yields exactly one transaction.
     */
    fun List<TransactionSegmentEntity>.mapToPartialTransactionList(): List<PaymentMethodTransaction> =
        map { it.mapToPartialTransaction() }

    /**
     * Only a card's segment has an action; its type column holds the card's payment method type.
     */
    fun TransactionSegmentEntity.mapToPartialTransaction(): PaymentMethodTransaction =
        when (if (action != null) TransactionType.LOYALTY_SYSTEM else type.mapToTransactionType()) {
            // A type code that mapToTransactionType cannot resolve still yields a plain external
            // transaction.
            null -> mapToExternalTransaction()
            TransactionType.SEPA -> mapToSepaTransaction()
            TransactionType.CREDIT_CARD -> mapToCreditCardTransaction()
            // Also reached when action is null but the type code resolves to LOYALTY_SYSTEM;
            // mapToCardTransaction then falls back to an external transaction.
            TransactionType.LOYALTY_SYSTEM -> mapToCardTransaction()
            TransactionType.EXTERNAL -> mapToExternalTransaction()
        }

    /**
     * Needs pan, charge date and mandate reference, and any one missing gives an external
     * transaction; the early returns smart-cast all three to non-null for the constructor below.
     */
    private fun TransactionSegmentEntity.mapToSepaTransaction(): PaymentMethodTransaction {
        if (pan == null) return mapToExternalTransaction()
        if (chargeDate == null) return mapToExternalTransaction()
        if (sepaMandateReference == null) return mapToExternalTransaction()

        return SepaTransaction(
            processingOrder,
            name,
            amount,
            currencyColumns.mapToCurrency(),
            purchaseId = null,
            paymentMethodId,
            pan,
            sepaMandateReference,
            chargeDate
        )
    }

    private fun TransactionSegmentEntity.mapToCreditCardTransaction(): PaymentMethodTransaction {
        if (pan == null) return mapToExternalTransaction()

        return CreditCardTransaction(
            processingOrder,
            name,
            amount,
            currencyColumns.mapToCurrency(),
            purchaseId = null,
            paymentMethodId,
            pan
        )
    }

    /**
     * Reads the type column as a payment method type code rather than a transaction type; when the
     * optional purchase currency code is absent, the purchase currency becomes null.
     */
    private fun TransactionSegmentEntity.mapToCardTransaction(): PaymentMethodTransaction {
        if (pan == null) return mapToExternalTransaction()

        val paymentMethodType = type.mapToPaymentMethodType() ?: return mapToExternalTransaction()

        // Shadowing gives a local non-null copy of the action that can be passed on, and a null
        // action falls back to an external transaction.
        @Suppress("NAME_SHADOWING") val action = action ?: return mapToExternalTransaction()
        val cardAction = action.mapToTransactionAction() ?: return mapToExternalTransaction()

        return CardTransaction(
            processingOrder,
            name,
            amount,
            currencyColumns.mapToCurrency(),
            purchaseId = null,
            paymentMethodType,
            paymentMethodId,
            pan,
            cardAction,
            purchaseAmount,
            purchaseAmountCurrencyCode?.toCurrency()
        )
    }

    private fun TransactionSegmentEntity.mapToExternalTransaction(): PaymentMethodTransaction =
        ExternalTransaction(processingOrder, name, amount, currencyColumns.mapToCurrency())

}
