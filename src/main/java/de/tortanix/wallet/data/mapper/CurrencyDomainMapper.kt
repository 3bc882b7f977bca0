/*
 * Copies a domain currency into the embedded Room currency columns, field for field.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.domain.model.Currency
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns

object CurrencyDomainMapper {
    fun Currency.mapToEntity(): CurrencyColumns = CurrencyColumns(
        name = name,
        symbol = symbol,
        currencyCode = currencyCode,
        numberOfDecimals = numberOfDecimals,
    )
}
