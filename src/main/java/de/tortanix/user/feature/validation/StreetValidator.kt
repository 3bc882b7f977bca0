/*
 * Validates street input against Regex.STREET, passing the mandatory flag through.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class StreetValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.STREET,
    mandatory = mandatory
)
