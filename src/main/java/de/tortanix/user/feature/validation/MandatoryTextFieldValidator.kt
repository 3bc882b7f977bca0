/*
 * Fails on empty or whitespace-only text, so "  " gives the error, by default the mandatory-field
 * message; any other text passes.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.Validator
import de.tortanix.ui.validation.ValidationResult
import de.tortanix.user.feature.R

class MandatoryTextFieldValidator(
    val error: UiText = R.string.mandatory_field.toUiText()
) : Validator<String> {
    override fun validate(
        value: String
    ) = if (value.isNotBlank()) ValidationResult.Success else ValidationResult.Error(error)
}
