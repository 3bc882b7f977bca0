/*
 * Passes only when the checkbox value is true; false yields the given error, by default the
 * mandatory-field message.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.Validator
import de.tortanix.ui.validation.ValidationResult
import de.tortanix.user.feature.R

class CheckboxValidator(
    val error: UiText = R.string.mandatory_field.toUiText()
) : Validator<Boolean> {
    override fun validate(
        value: Boolean
    ) = if (value) ValidationResult.Success else ValidationResult.Error(error)
}
