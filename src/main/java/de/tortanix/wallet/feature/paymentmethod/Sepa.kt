package de.tortanix.wallet.feature.paymentmethod

import de.tortanix.wallet.domain.model.Currency

/** SEPA direct debits are in euro. */
object SEPA {
    val currency: Currency = Currency(name = "Euro", symbol = "€", currencyCode = "EUR", numberOfDecimals = 2)
}
