/*
 * Converts transaction statuses from the API enum to the domain enum, and between the domain enum
 * and its stored Int, where an Int matching no entry gives null.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.TransactionStatusDto
import de.tortanix.wallet.domain.model.TransactionStatus

object TransactionStatusMapper {
  fun TransactionStatusDto.mapToTransactionStatus(): TransactionStatus {
    return when (this) {
      TransactionStatusDto.AUTHORIZED -> TransactionStatus.AUTHORIZED
      TransactionStatusDto.CANCELLED -> TransactionStatus.CANCELLED
      TransactionStatusDto.COMPLETED -> TransactionStatus.COMPLETED
    }
  }

  fun TransactionStatus.mapToEntity(): Int = value

  fun Int.mapToTransactionStatus(): TransactionStatus? {
    return TransactionStatus.entries.firstOrNull { it.value == this }
  }
}
