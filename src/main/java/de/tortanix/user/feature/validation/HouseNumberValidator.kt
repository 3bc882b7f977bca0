/*
 * Checks a house number against Regex.HOUSE_NUMBER, with mandatory set by the caller.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class HouseNumberValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.HOUSE_NUMBER,
    mandatory = mandatory
)
