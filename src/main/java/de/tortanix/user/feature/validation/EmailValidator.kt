/*
 * Checks text against Regex.EMAIL and reports the invalid-email message; mandatory is set by the
 * caller.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.RegexValidator
import de.tortanix.user.feature.R

class EmailValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.EMAIL,
    mandatory = mandatory,
    error = R.string.error_email_invalid.toUiText()
)
