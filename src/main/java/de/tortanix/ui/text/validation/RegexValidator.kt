/*
 * Validates text by handing the value and its settings to ValidateRegex, with invalid-input and
 * mandatory-field messages as defaults.
 */
package de.tortanix.ui.text.validation

import de.tortanix.ui.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.validation.ValidationResult

open class RegexValidator(
    private val regex: String,
    private val mandatory: Boolean,
    private val error: UiText = R.string.error_invalid_input.toUiText(),
    private val mandatoryError: UiText = R.string.error_mandatory_field.toUiText(),
) : Validator<String> {
    /**
     * The result is whatever ValidateRegex returns for these five arguments; this class adds no
     * check of its own.
     */
    override fun validate(value: String): ValidationResult =
        ValidateRegex(value, regex, mandatory, error, mandatoryError)
}
