package de.tortanix.wallet.domain.model

/**
 * A real currency has a [currencyCode]; virtual ones (points) only a name and symbol.
 */
data class Currency(
    val name: String?,
    val symbol: String?,
    val currencyCode: String?,
    val numberOfDecimals: Int?,
)
