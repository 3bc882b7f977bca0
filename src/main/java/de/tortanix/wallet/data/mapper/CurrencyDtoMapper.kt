/*
 * Turns the API currency into the domain currency; the API's code field becomes currencyCode.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.CurrencyDto
import de.tortanix.wallet.domain.model.Currency

object CurrencyDtoMapper {
    fun CurrencyDto.mapToCurrency(): Currency = Currency(
        name = name,
        symbol = symbol,
        currencyCode = code,
        numberOfDecimals = numberOfDecimals,
    )
}
