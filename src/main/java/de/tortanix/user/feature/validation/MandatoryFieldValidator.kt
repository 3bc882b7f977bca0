/*
 * Passes any non-null value and fails on null with the given error, by default the mandatory-field
 * message. With a non-null T it can never fail.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.Validator
import de.tortanix.ui.validation.ValidationResult
import de.tortanix.user.feature.R

class MandatoryFieldValidator<T>(
    val error: UiText = R.string.mandatory_field.toUiText()
) : Validator<T> {
    override fun validate(
        value: T
    ) = if (value != null) ValidationResult.Success else ValidationResult.Error(error)
}
