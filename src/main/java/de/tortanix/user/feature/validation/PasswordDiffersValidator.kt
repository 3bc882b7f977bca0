/*
 * Builds a TextDiffersValidator against other, with the message that the password must differ.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.TextDiffersValidator
import de.tortanix.user.feature.R

class PasswordDiffersValidator(
    other: String
) : TextDiffersValidator(
    other = other,
    error = R.string.error_password_must_differ.toUiText()
)
