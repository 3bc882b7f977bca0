/*
 * Checks a code against the pattern \d{6}, six digits such as 123456, and otherwise reports the
 * invalid-mobile-code message.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.RegexValidator
import de.tortanix.user.feature.R

class MobileCodeValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = """\d{6}""",
    mandatory = mandatory,
    error = R.string.error_mobile_code_invalid.toUiText()
)
