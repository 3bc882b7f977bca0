/*
 * Validates a Salutation selection through SelectFieldValidator, passing on the mandatory flag
 * with the mandatory_field string as its mandatory message.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.SelectFieldValidator
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.feature.R

class SalutationValidator(
    mandatory: Boolean
) : SelectFieldValidator<Salutation>(
    mandatory = mandatory,
    mandatoryMessage = R.string.mandatory_field.toUiText()
)
