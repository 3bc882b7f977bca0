/*
 * Checks the optional second address line against Regex.ADDRESS_LINE2; mandatory is fixed to
 * false.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class AddressLine2Validator : RegexValidator(
    regex = Regex.ADDRESS_LINE2,
    mandatory = false
)
