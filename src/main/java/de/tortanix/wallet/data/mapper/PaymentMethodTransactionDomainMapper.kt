/*
 * Flattens each kind of payment method transaction into one segment row tied to a parent
 * transaction id. The public entry points dispatch on the concrete subtype to a private builder
 * for that subtype. Each builder fills only the columns its subtype has and leaves the rest at the
 * entity's defaults. The type column is a fixed TransactionType for SEPA, credit card and external
 * segments, but comes from the transaction itself for card segments.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity
import de.tortanix.wallet.data.mapper.CardActionMapper.mapToEntity
import de.tortanix.wallet.data.mapper.CurrencyDomainMapper.mapToEntity
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToEntity
import de.tortanix.wallet.data.mapper.TransactionTypeMapper.mapToEntity
import de.tortanix.wallet.domain.model.CardTransaction
import de.tortanix.wallet.domain.model.CreditCardTransaction
import de.tortanix.wallet.domain.model.ExternalTransaction
import de.tortanix.wallet.domain.model.PaymentMethodTransaction
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.TransactionType

object PaymentMethodTransactionDomainMapper {

    /**
     * Keeps the input order and gives every row the same transactionId; an empty list yields an
     * empty list.
     */
    fun List<PaymentMethodTransaction>.mapToEntityList(transactionId: String): List<TransactionSegmentEntity> {
        return map { it.mapToEntity(transactionId) }
    }

    /**
     * The when has no else branch, so it compiles only while these four cases cover every subtype;
     * a new subtype needs its own case and builder.
     */
    fun PaymentMethodTransaction.mapToEntity(transactionId: String): TransactionSegmentEntity {
        return when (this) {
            is SepaTransaction -> {
                // Inside each branch, this is smart-cast, so the call resolves to the more
                // specific private overload instead of recursing into this function.
                mapToEntity(transactionId)
            }

            is CreditCardTransaction -> {
                mapToEntity(transactionId)
            }

            is CardTransaction -> {
                mapToEntity(transactionId)
            }

            is ExternalTransaction -> {
                mapToEntity(transactionId)
            }
        }
    }

    /**
     * Only SEPA segments fill chargeDate and sepaMandateReference; name and PAN are copied as
     * given.
     */
    private fun SepaTransaction.mapToEntity(transactionId: String): TransactionSegmentEntity {
        return TransactionSegmentEntity(
            transactionId = transactionId,
            paymentMethodId = this.paymentMethodId,
            processingOrder = this.processingOrder,
            name = this.name,
            pan = this.pan,
            type = TransactionType.SEPA.mapToEntity(),
            amount = this.amount,
            chargeDate = this.chargeDate,
            sepaMandateReference = this.mandateReference,
            currencyColumns = this.currency.mapToEntity(),
        )
    }

    /**
     * Matches the SEPA row except that type is CREDIT_CARD and the charge date and mandate
     * reference keep their defaults.
     */
    private fun CreditCardTransaction.mapToEntity(transactionId: String): TransactionSegmentEntity {
        return TransactionSegmentEntity(
            transactionId = transactionId,
            paymentMethodId = this.paymentMethodId,
            processingOrder = this.processingOrder,
            name = this.name,
            pan = this.pan,
            type = TransactionType.CREDIT_CARD.mapToEntity(),
            amount = this.amount,
            currencyColumns = this.currency.mapToEntity()
        )
    }

    /**
     * Only card segments record an action, a purchase amount and a purchase currency code, which
     * is null when purchaseAmountCurrency is null.
     */
    private fun CardTransaction.mapToEntity(transactionId: String): TransactionSegmentEntity {
        return TransactionSegmentEntity(
            transactionId = transactionId,
            paymentMethodId = this.paymentMethodId,
            action = this.action.mapToEntity(),
            processingOrder = this.processingOrder,
            name = this.name,
            pan = this.pan,
            type = this.type.mapToEntity(),
            amount = this.amount,
            purchaseAmount = this.purchaseAmount,
            purchaseAmountCurrencyCode = this.purchaseAmountCurrency?.currencyCode,
            currencyColumns = this.currency.mapToEntity()
        )
    }

    /**
     * External segments set no paymentMethodId or PAN, so those columns keep the entity's
     * defaults.
     */
    private fun ExternalTransaction.mapToEntity(transactionId: String): TransactionSegmentEntity {
        return TransactionSegmentEntity(
            transactionId = transactionId,
            processingOrder = this.processingOrder,
            name = this.name,
            type = TransactionType.EXTERNAL.mapToEntity(),
            amount = this.amount,
            currencyColumns = this.currency.mapToEntity()
        )
    }
}
