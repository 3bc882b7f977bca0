/*
 * Reads the embedded Room currency columns back into a domain currency, the reverse of
 * CurrencyDomainMapper.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.domain.model.Currency
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns

object CurrencyEntityMapper {
    fun CurrencyColumns.mapToCurrency(): Currency = Currency(
        name = name,
        symbol = symbol,
        currencyCode = currencyCode,
        numberOfDecimals = numberOfDecimals,
    )
}
