/*
 * Translates card actions from the wire enum to the domain enum, and between the domain enum and
 * its stored integer.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.CardActionDto
import de.tortanix.wallet.domain.model.CardAction

object CardActionMapper {
    internal fun CardActionDto.mapToAction(): CardAction {
        return when (this) {
            CardActionDto.PAY_IN -> CardAction.PAY_IN
            CardActionDto.PAY_OUT -> CardAction.PAY_OUT
            CardActionDto.REFUND -> CardAction.REFUND
        }
    }

    internal fun CardAction.mapToEntity(): Int {
        return this.value
    }

    /**
     * Yields null when no CardAction has this value. If two entries shared a value, the first
     * declared would win.
     */
    internal fun Int.mapToTransactionAction(): CardAction? {
        return CardAction.entries.firstOrNull { it.value == this }
    }
}
