package de.tortanix.ui.text.validation

import de.tortanix.ui.validation.ValidationResult

/**
 * Compares the validated text with a fixed other text given at construction.
 */
abstract class TextCompareValidator(val other: String) : Validator<String> {

    override fun validate(value: String): ValidationResult = validate(value, other)

    abstract fun validate(origin: String, other: String): ValidationResult
}
