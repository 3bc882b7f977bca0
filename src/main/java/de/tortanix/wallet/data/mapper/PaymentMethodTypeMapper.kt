/*
 * Converts payment method types between the API enum, the domain enum, the integer stored in the
 * database and the transaction type used to choose a transaction model.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.TransactionType

internal object PaymentMethodTypeMapper {

    /**
     * The DTO enum has exactly these five constants, so this conversion never produces STAMP or
     * VOUCHER.
     */
    fun PaymentMethodTypeDto.mapToPaymentMethodType(): PaymentMethodType =
        when (this) {
            PaymentMethodTypeDto.SEPA -> PaymentMethodType.SEPA
            PaymentMethodTypeDto.CREDIT_CARD -> PaymentMethodType.CREDIT_CARD
            PaymentMethodTypeDto.PREPAID -> PaymentMethodType.PREPAID
            PaymentMethodTypeDto.LOYALTY -> PaymentMethodType.LOYALTY
            PaymentMethodTypeDto.EMPLOYEE -> PaymentMethodType.EMPLOYEE
        }

    fun PaymentMethodType.mapToEntity(): Int =
        value

    /**
     * Reverses mapToEntity by matching value; an unknown integer gives null, which callers treat
     * as unmappable.
     */
    fun Int.mapToPaymentMethodType(): PaymentMethodType? =
        PaymentMethodType.entries
            .find { it.value == this }

    /**
     * Every card-like type, including STAMP, maps to LOYALTY_SYSTEM; only VOUCHER becomes
     * EXTERNAL.
     */
    fun PaymentMethodType.mapToTransactionType(): TransactionType =
        when (this) {
            PaymentMethodType.SEPA -> TransactionType.SEPA
            PaymentMethodType.CREDIT_CARD -> TransactionType.CREDIT_CARD
            PaymentMethodType.LOYALTY -> TransactionType.LOYALTY_SYSTEM
            PaymentMethodType.PREPAID -> TransactionType.LOYALTY_SYSTEM
            PaymentMethodType.EMPLOYEE -> TransactionType.LOYALTY_SYSTEM
            PaymentMethodType.STAMP -> TransactionType.LOYALTY_SYSTEM
            PaymentMethodType.VOUCHER -> TransactionType.EXTERNAL
        }

}
