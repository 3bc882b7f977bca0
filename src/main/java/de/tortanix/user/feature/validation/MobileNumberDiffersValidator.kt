/*
 * Builds a TextDiffersValidator against other, with the message that the mobile number must
 * differ.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.TextDiffersValidator
import de.tortanix.user.feature.R

class MobileNumberDiffersValidator(
    other: String
) : TextDiffersValidator(
    other = other,
    error = R.string.error_mobile_must_differ.toUiText()
)
