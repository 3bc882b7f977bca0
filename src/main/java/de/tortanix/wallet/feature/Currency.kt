/*
 * Extension functions that turn a Currency into display text and formatted amounts. format picks a
 * formatter with the default locale's currency layout. When currencyCode maps through
 * CurrencyMapper, the mapped Java currency is set on it. Otherwise, including a code that maps to
 * null, a custom formatter uses numberOfDecimals as its fraction digits and symbol, then name,
 * then nothing as its currency sign. formatAmount prints the number alone, without a currency
 * sign.
 */
package de.tortanix.wallet.feature

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.data.mapper.CurrencyMapper
import de.tortanix.wallet.domain.model.Currency
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * Prefers name over symbol and returns null only when both are null.
 */
@Suppress("TooManyFunctions")
fun Currency.toUiText(): UiText? = (name ?: symbol)?.toUiText()

fun Currency.format(amount: Double): String =
    getFormat().format(amount)

fun Currency.formatAmount(amount: Double): String =
    NumberFormat.getNumberInstance().apply {
        // Equal min and max pin the digit count: with 2, 3.5 prints as 3.50, and with null it
        // prints as a whole number.
        maximumFractionDigits = numberOfDecimals ?: 0
        minimumFractionDigits = numberOfDecimals ?: 0
    }.format(amount)

private fun Currency.getFormat(): NumberFormat =
    if (currencyCode != null) getCurrencyFormat() else getCustomFormat()

/**
 * On this path numberOfDecimals is ignored, because setting currency on a DecimalFormat takes that
 * currency's default fraction digits.
 */
private fun Currency.getCurrencyFormat(): NumberFormat =
    currencyCode?.let { with(CurrencyMapper) { it.toJavaCurrency() } }?.let {
        getDecimalFormat().apply {
            currency = it
        }
    } ?: getCustomFormat()

private fun Currency.getCustomFormat(): DecimalFormat =
    getDecimalFormat().apply {
        maximumFractionDigits = numberOfDecimals ?: 0
        minimumFractionDigits = numberOfDecimals ?: 0
        // The getter returns a copy, so the changed symbols must be assigned back.
        decimalFormatSymbols = decimalFormatSymbols.apply {
            currencySymbol = symbol ?: name ?: ""
        }
    }

/**
 * Throws ClassCastException if the locale's currency instance is not a DecimalFormat.
 */
private fun getDecimalFormat() = NumberFormat.getCurrencyInstance() as DecimalFormat
