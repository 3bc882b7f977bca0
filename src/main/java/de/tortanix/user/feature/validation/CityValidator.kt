/*
 * Checks a city against Regex.CITY, with mandatory chosen by the caller.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class CityValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.CITY,
    mandatory = mandatory
)
