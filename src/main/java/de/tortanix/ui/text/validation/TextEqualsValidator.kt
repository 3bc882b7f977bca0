/*
 * Succeeds only when the two compared texts are equal, otherwise reports error; the constructor's
 * other text is passed to TextCompareValidator.
 */
package de.tortanix.ui.text.validation

import de.tortanix.ui.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.validation.ValidationResult

open class TextEqualsValidator(
    other: String,
    val error: UiText = R.string.error_invalid_input.toUiText()
) : TextCompareValidator(other) {
  override fun validate(origin: String, other: String): ValidationResult =
      if (origin == other) ValidationResult.Success else ValidationResult.Error(error)
}
