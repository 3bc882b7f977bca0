/*
 * Checks text against Regex.MOBILE_NUMBER and reports the invalid-mobile message; mandatory is set
 * by the caller.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.RegexValidator
import de.tortanix.user.feature.R

class MobileNumberValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.MOBILE_NUMBER,
    mandatory = mandatory,
    error = R.string.error_mobile_invalid.toUiText()
)
