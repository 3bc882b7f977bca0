/*
 * Converts transaction DTOs from the API into domain Transaction objects, delegating currency,
 * status, device and action conversion to other mapper objects. Each DTO becomes one Transaction
 * whose segments list holds one payment-method part, chosen by the DTO's type in
 * mapToPartialTransaction. SEPA and card parts fall back to a plain ExternalTransaction when data
 * they need, such as a charge date or an action, is absent.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.wallet.data.api.dto.CardActionDto
import de.tortanix.wallet.data.api.dto.TransactionDto
import de.tortanix.wallet.data.api.dto.TransactionTypeDto
import de.tortanix.wallet.data.mapper.CardActionMapper.mapToAction
import de.tortanix.wallet.data.mapper.CurrencyDtoMapper.mapToCurrency
import de.tortanix.wallet.data.mapper.DeviceMapper.mapToDevice
import de.tortanix.wallet.data.mapper.TransactionStatusMapper.mapToTransactionStatus
import de.tortanix.wallet.data.mapper.TransactionTypeMapper.mapToPaymentMethodType
import de.tortanix.wallet.domain.model.CardTransaction
import de.tortanix.wallet.domain.model.CreditCardTransaction
import de.tortanix.wallet.domain.model.ExternalTransaction
import de.tortanix.wallet.domain.model.MerchantInfo
import de.tortanix.wallet.domain.model.PaymentMethodTransaction
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.StoreInfo
import de.tortanix.wallet.domain.model.Transaction

object TransactionDtoMapper {

  /**
   * Keeps the order of the response items, mapping each one independently.
   */
  fun ListResponseDto<TransactionDto>.mapToTransactionList(): List<Transaction> {
    return items.map { it.mapToTransaction() }
  }

  fun TransactionDto.mapToTransaction(): Transaction {
    // Because mapToPartialTransaction has a non-null return type, listOfNotNull always yields a
    // single segment here.
    return Transaction(
      id = id,
      receiptId = receiptId,
      // Payouts are shown as negative amounts
      totalAmount = if (action == CardActionDto.PAY_OUT) {
        -amount
      } else {
        // Segments below use dto.amount unsigned, so a payout of 20 gives a totalAmount of -20 but
        // a segment amount of 20.
        amount
      },
      currency = currency.mapToCurrency(),
      status = status.mapToTransactionStatus(),
      transactionTime = transactionTime,
      cancellationTime = cancellationTime,
      store = StoreInfo(
        id = store.id,
        name = store.name
      ),
      merchant = MerchantInfo(
        id = merchant.id,
        name = merchant.name
      ),
      segments = listOfNotNull(mapToPartialTransaction(this)),
      device = device?.mapToDevice()
    )
  }

  private fun mapToPartialTransaction(
    dto: TransactionDto
  ): PaymentMethodTransaction {
    // The when has no else branch, so a new TransactionTypeDto constant will not compile until it
    // gets a branch here.
    return when (dto.type) {
      TransactionTypeDto.SEPA -> mapToSepaTransaction(dto)
      TransactionTypeDto.CREDIT_CARD -> mapToCreditCardTransaction(dto)
      TransactionTypeDto.PREPAID,
      TransactionTypeDto.LOYALTY,
      TransactionTypeDto.EMPLOYEE -> mapToCardTransaction(dto)
      TransactionTypeDto.EXTERNAL -> mapToExternalTransaction(dto)
    }
  }

  private fun mapToSepaTransaction(dto: TransactionDto): PaymentMethodTransaction {
    // A SEPA part needs a charge date; without one the DTO becomes an ExternalTransaction, and a
    // missing mandate reference becomes an empty string.
    return dto.chargeDate?.let {
      SepaTransaction(
        name = dto.paymentMethod.name ?: dto.currency.name ?: dto.pan,
        amount = dto.amount,
        currency = dto.currency.mapToCurrency(),
        paymentMethodId = dto.paymentMethod.id,
        pan = dto.pan,
        mandateReference = dto.paymentMethod.sepaInfo?.mandateReference.orEmpty(),
        chargeDate = it
      )
    } ?: mapToExternalTransaction(dto)
  }

  private fun mapToCreditCardTransaction(dto: TransactionDto): PaymentMethodTransaction {
    return CreditCardTransaction(
      name = dto.paymentMethod.name ?: dto.currency.name ?: dto.pan,
      amount = dto.amount,
      currency = dto.currency.mapToCurrency(),
      paymentMethodId = dto.paymentMethod.id,
      pan = dto.pan
    )
  }

  private fun mapToCardTransaction(dto: TransactionDto): PaymentMethodTransaction {
    // Returning early when action is null lets dto.action be used as non-null further down.
    dto.action ?: return mapToExternalTransaction(dto)

    // A null payment method type also degrades the part to an ExternalTransaction instead of
    // failing.
    val type = dto.type.mapToPaymentMethodType() ?: return mapToExternalTransaction(dto)

    return CardTransaction(
      name = dto.paymentMethod.name ?: dto.currency.name ?: dto.pan,
      amount = dto.amount,
      currency = dto.currency.mapToCurrency(),
      type = type,
      paymentMethodId = dto.paymentMethod.id,
      pan = dto.pan,
      action = dto.action.mapToAction(),
      purchaseAmount = dto.purchaseAmount?.amount,
      purchaseAmountCurrency = dto.purchaseAmount?.currency?.mapToCurrency()
    )
  }

  /**
   * Every part type builds its name the same way: the payment method name, else the currency name,
   * else the pan.
   */
  private fun mapToExternalTransaction(dto: TransactionDto): ExternalTransaction {
    return ExternalTransaction(
      name = dto.paymentMethod.name ?: dto.currency.name ?: dto.pan,
      amount = dto.amount,
      currency = dto.currency.mapToCurrency()
    )
  }
}
