/*
 * Checks IBAN input for a form field. Blank input passes unless the field is mandatory. Any other
 * input is unmasked and validated against the allowed country codes, and each kind of failure
 * returns its own error text.
 */
package de.tortanix.wallet.feature.paymentmethod.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.Validator
import de.tortanix.ui.validation.ValidationResult
import de.tortanix.wallet.feature.R

open class IbanValidator(
    private val countryCodes: List<String>,
    private val mandatory: Boolean,
) : Validator<String> {

    override fun validate(value: String): ValidationResult = if (value.isBlank()) {
        if (mandatory) ValidationResult.error(R.string.mandatory_field.toUiText()) else ValidationResult.success()
    } else {
        if (IBAN.Validator.validate(IBAN.unmask(value), countryCodes)) {
            ValidationResult.success()
        } else {
            ValidationResult.error(R.string.error_add_sepa_invalid_iban.toUiText())
        }
    }
}
