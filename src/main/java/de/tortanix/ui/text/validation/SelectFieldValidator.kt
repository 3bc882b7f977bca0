/*
 * Validates an optional selection: null fails with mandatoryMessage when the field is mandatory,
 * while any non-null value, or null on an optional field, succeeds.
 */
package de.tortanix.ui.text.validation

import de.tortanix.ui.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.validation.ValidationResult

open class SelectFieldValidator<T>(
    private val mandatory: Boolean,
    private val mandatoryMessage: UiText = R.string.error_mandatory_field.toUiText()
) : Validator<T?> {
  override fun validate(value: T?) =
      if (value == null && mandatory) {
        ValidationResult.error(mandatoryMessage)
      } else {
        ValidationResult.success()
      }
}
