/*
 * Builds domain currencies from currency code strings or java.util.Currency instances. The display
 * name and symbol come from the JVM default locale, so they can differ between devices.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.domain.model.Currency

object CurrencyMapper {
    /**
     * For example, "EUR" gives currencyCode EUR with numberOfDecimals 2, while an unknown code
     * yields null.
     */
    fun String.toCurrency(): Currency? {
        val javaCurrency = this.toJavaCurrency()

        return javaCurrency?.toCurrency()
    }

    fun java.util.Currency.toCurrency(): Currency {
        return Currency(
            name = this.displayName,
            symbol = this.symbol,
            currencyCode = this.currencyCode,
            numberOfDecimals = this.defaultFractionDigits
        )
    }

    // Yields null for codes that java.util.Currency does not know.
    fun String.toJavaCurrency(): java.util.Currency? {
        return try {
            java.util.Currency.getInstance(this)
        } catch (e: Exception) {
            null
        }
    }
}
