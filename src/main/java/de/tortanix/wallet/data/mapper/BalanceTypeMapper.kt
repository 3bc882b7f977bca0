/*
 * Converts balance types between the wire enum, the domain enum and the stored integer. The
 * integer lookup returns null when no entry carries that value.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.BalanceTypeDto
import de.tortanix.wallet.domain.model.BalanceType

object BalanceTypeMapper {
    fun BalanceTypeDto.mapToBalanceType(): BalanceType {
        return when (this) {
            BalanceTypeDto.CURRENCY -> BalanceType.CURRENCY
            BalanceTypeDto.VIRTUAL -> BalanceType.VIRTUAL
        }
    }

    fun BalanceType.mapToEntity(): Int {
        return this.value
    }

    fun Int.mapToBalanceType(): BalanceType? {
        return BalanceType.entries.firstOrNull { it.value == this }
    }
}
