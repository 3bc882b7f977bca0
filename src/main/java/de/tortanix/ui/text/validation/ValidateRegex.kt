/*
 * Checks text against a pattern given as a string, compiled anew on each call; the whole text must
 * match.
 */
package de.tortanix.ui.text.validation

import de.tortanix.ui.text.UiText
import de.tortanix.ui.validation.ValidationResult

object ValidateRegex {

  operator fun invoke(
      text: String,
      regex: String,
      mandatory: Boolean,
      errorMessage: UiText,
      mandatoryMessage: UiText
  ): ValidationResult =
      if (text.isBlank()) {
        // Blank text, including whitespace only, skips the pattern and fails only when the field
        // is mandatory.
        if (mandatory) {
          ValidationResult.error(mandatoryMessage)
        } else {
          ValidationResult.success()
        }
      } else if (text.matches(Regex(regex))) {
        ValidationResult.success()
      } else {
        ValidationResult.error(errorMessage)
      }
}
