/*
 * Checks text against the pattern RegexBuilder.getMinLength(minLength) returns and passes the same
 * minLength into the error message, so 8 yields the min-length message filled with 8.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.RegexValidator
import de.tortanix.user.feature.R
import de.tortanix.validation.regex.RegexBuilder

class PasswordLengthValidator(
    minLength: Int,
    mandatory: Boolean
) : RegexValidator(
    regex = RegexBuilder.getMinLength(minLength),
    mandatory = mandatory,
    error = R.string.error_password_min_length_x.toUiText(minLength)
)
