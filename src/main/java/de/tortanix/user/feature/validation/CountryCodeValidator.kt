/*
 * Select-field check for a CountryCode option that only sets whether a choice is mandatory.
 */
package de.tortanix.user.feature.validation

import de.tortanix.model.CountryCode
import de.tortanix.ui.text.validation.SelectFieldValidator

class CountryCodeValidator(
    mandatory: Boolean
) : SelectFieldValidator<CountryCode>(mandatory)
