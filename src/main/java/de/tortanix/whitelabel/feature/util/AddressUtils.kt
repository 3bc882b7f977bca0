/*
 * Helpers that render a domain Address as street, simple or multi-line text, and a distance as
 * localized text in kilometres by default. The address text variants return null instead of a
 * blank string.
 */
package de.tortanix.whitelabel.feature.util

import de.tortanix.model.getDisplayCountry
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.util.appendLines
import de.tortanix.whitelabel.domain.model.Address

import java.text.NumberFormat

object AddressUtils {

    private const val KILOMETERS = "km"

    fun Address.getStreetAddress(): String =
        buildString {
            street?.apply { append(this) }
            // The space is added only after a street was written, so "Main" and "5" give "Main 5",
            // and a missing street gives just "5".
            if (isNotEmpty()) {
                append(" ")
            }
            houseNumber?.apply { append(this) }
        }

    fun Address.asFullAddressText(): String? =
        buildString {
            appendLines(
                getStreetAddress().takeIf { it.isNotBlank() },
                addressLine2?.takeIf { it.isNotBlank() },
                "${postalCode ?: ""} ${city ?: ""}".trim().takeIf { it.isNotBlank() },
                countryCode?.getDisplayCountry()
            )
        }.takeIf { it.isNotBlank() }

    fun Address.asSimpleAddressText(): String? =
        buildString {
            append(getStreetAddress())
            // The line break is always written, so with no street, house number, postal code, city
            // or state the result is "\n", which is blank and becomes null.
            appendLine()
            append("${postalCode ?: ""} ${city ?: ""}".trim())
            if (state != null) {
                append(", $state")
            }
        }.takeIf { it.isNotBlank() }

    fun Double.toDistanceUiText(
        numberFormat: NumberFormat = NumberFormat.getIntegerInstance(),
        unit: String = KILOMETERS,
        divideBy: Int = 1000
    ): UiText = UiTextBuilder().apply {
        // The integer formatter rounds, so 1499.0 with the defaults becomes 1.499 and shows as "1
        // km".
        append(numberFormat.format(this@toDistanceUiText / divideBy))
        append(" $unit")
    }
}
