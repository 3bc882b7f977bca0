/*
 * Checks a name against Regex.NAME; the caller decides whether it is mandatory.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.validation.RegexValidator

class NameValidator(
    mandatory: Boolean
) : RegexValidator(
    regex = Regex.NAME,
    mandatory = mandatory
)
