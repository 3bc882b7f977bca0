/*
 * Returns an error text for a prefix. A blank prefix is accepted, a prefix matching the
 * alphabet-plus-digits pattern gets null, and anything else gets invalid-input.
 */
package de.tortanix.shoppinglist.feature.item.details

import de.tortanix.shoppinglist.feature.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.validation.regex.RegexBuilder

object ValidatePrefix {
    operator fun invoke(value: String): UiText? =
        if (value.isBlank() || RegexBuilder.alphabet
                .addDigits()
                .matches(value)
        ) {
            null
        } else {
            R.string.error_invalid_input.toUiText()
        }
}
