/*
 * Maps payment method statuses between the wire enum and the domain enum in both directions, and
 * between the domain enum and its stored integer. Both when blocks list the four constants without
 * an else branch, so a new constant in either enum stops compilation until its branch is added.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.PaymentMethodStatusDto
import de.tortanix.wallet.domain.model.PaymentMethodStatus

object PaymentMethodStatusMapper {
    fun PaymentMethodStatus.mapToDto(): PaymentMethodStatusDto {
        return when (this) {
            PaymentMethodStatus.ACTIVE -> PaymentMethodStatusDto.ACTIVE
            PaymentMethodStatus.SUSPENDED -> PaymentMethodStatusDto.SUSPENDED
            PaymentMethodStatus.ACTIVATION_NEEDED -> PaymentMethodStatusDto.ACTIVATION_NEEDED
            PaymentMethodStatus.PENDING -> PaymentMethodStatusDto.PENDING
        }
    }

    fun PaymentMethodStatusDto.mapToPaymentMethodStatus(): PaymentMethodStatus {
        return when (this) {
            PaymentMethodStatusDto.ACTIVE -> PaymentMethodStatus.ACTIVE
            PaymentMethodStatusDto.SUSPENDED -> PaymentMethodStatus.SUSPENDED
            PaymentMethodStatusDto.ACTIVATION_NEEDED -> PaymentMethodStatus.ACTIVATION_NEEDED
            PaymentMethodStatusDto.PENDING -> PaymentMethodStatus.PENDING
        }
    }

    /**
     * Stores the enum's own value, so changing a value alters how existing rows are read back.
     */
    fun PaymentMethodStatus.mapToEntity(): Int {
        return this.value
    }

    /**
     * Yields null for an integer that no status carries, so callers reading stored rows must
     * handle that case.
     */
    fun Int.mapToPaymentMethodStatus(): PaymentMethodStatus? {
        return PaymentMethodStatus.entries.firstOrNull { it.value == this }
    }
}
