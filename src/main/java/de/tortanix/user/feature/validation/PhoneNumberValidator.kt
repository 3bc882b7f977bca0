/*
 * Checks a phone number against Regex.PHONE_NUMBER, with mandatory set by the caller.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class PhoneNumberValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.PHONE_NUMBER,
    mandatory = mandatory
)
