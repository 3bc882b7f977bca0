/*
 * Returns an error text for a name. A blank name gets the mandatory-field error, a name matching
 * the alphabet-plus-digits pattern gets null, and anything else gets invalid-input.
 */
package de.tortanix.shoppinglist.feature.item.details

import de.tortanix.shoppinglist.feature.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.validation.regex.RegexBuilder

object ValidateName {
    operator fun invoke(value: String): UiText? =
        when {
            value.isBlank() -> R.string.error_mandatory_field.toUiText()
            RegexBuilder.alphabet
                .addDigits()
                .matches(value) -> null
            else -> R.string.error_invalid_input.toUiText()
        }
}
