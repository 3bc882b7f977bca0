/*
 * Checks an optional date against a mandatory flag and an optional upper bound, and returns a
 * ValidationResult whose error carries the matching UiText.
 */
package de.tortanix.ui.text.validation

import de.tortanix.ui.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.validation.ValidationResult
import java.time.LocalDate

/**
 * A missing date fails only when mandatory; a date after maxDate fails with maxDateError.
 */
open class DateFieldValidator(
    private val maxDate: LocalDate?,
    private val maxDateError: UiText,
    private val mandatory: Boolean,
    private val mandatoryError: UiText = R.string.error_mandatory_field.toUiText(),
) : Validator<LocalDate?> {
    /**
     * The null branch comes first, so isAfter is only ever called on a present date.
     */
    override fun validate(value: LocalDate?): ValidationResult = when {
        // A missing date on an optional field succeeds at once and skips the bound check.
        value == null -> if (mandatory) ValidationResult.error(mandatoryError) else ValidationResult.success()
        // isAfter is strict, so a date equal to maxDate passes; a null maxDate sets no bound at
        // all.
        maxDate != null && value.isAfter(maxDate) -> ValidationResult.error(maxDateError)
        else -> ValidationResult.success()
    }
}
