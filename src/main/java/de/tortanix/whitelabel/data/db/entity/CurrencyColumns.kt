package de.tortanix.whitelabel.data.db.entity

import androidx.room.ColumnInfo

/**
 * Currency columns, embedded into the entities that carry an amount.
 */
data class CurrencyColumns(
    @ColumnInfo(name = "currencyName") val name: String?,
    @ColumnInfo(name = "currencySymbol") val symbol: String?,
    @ColumnInfo(name = "currencyCode") val currencyCode: String?,
    @ColumnInfo(name = "currencyNumberOfDecimals") val numberOfDecimals: Int?,
)
