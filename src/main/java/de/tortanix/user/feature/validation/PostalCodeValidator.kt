/*
 * Checks a postal code against Regex.POSTAL_CODE, with mandatory set by the caller.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class PostalCodeValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.POSTAL_CODE,
    mandatory = mandatory
)
