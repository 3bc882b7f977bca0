/*
 * Maps API transaction types to domain payment method types and converts TransactionType to and
 * from its stored Int. EXTERNAL has no payment method type and gives null, which callers must
 * handle.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.TransactionTypeDto
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.TransactionType

object TransactionTypeMapper {
  fun TransactionTypeDto.mapToPaymentMethodType(): PaymentMethodType? {
    return when (this) {
      TransactionTypeDto.SEPA -> PaymentMethodType.SEPA
      TransactionTypeDto.CREDIT_CARD -> PaymentMethodType.CREDIT_CARD
      TransactionTypeDto.PREPAID -> PaymentMethodType.PREPAID
      TransactionTypeDto.LOYALTY -> PaymentMethodType.LOYALTY
      TransactionTypeDto.EMPLOYEE -> PaymentMethodType.EMPLOYEE
      TransactionTypeDto.EXTERNAL -> null
    }
  }

  fun TransactionType.mapToEntity(): Int = value

  /**
   * An Int matching no entry's value returns null.
   */
  fun Int.mapToTransactionType(): TransactionType? {
    return TransactionType.entries.firstOrNull { it.value == this }
  }
}
