/*
 * Checks each account form validator by calling validate directly and then either reading
 * isSuccessful or comparing the exact ValidationResult.Error. Its UiText must match in both string
 * resource and arguments. The confirmation rule is the exception: it runs through
 * TextField.validateIfPasswordEquals and reads the field's error.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.validation.ValidationResult
import de.tortanix.ui.validation.isSuccessful
import de.tortanix.user.feature.R
import de.tortanix.user.feature.account.password.validateIfPasswordEquals
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the account forms' fields. */
class AccountValidatorsTest {

    @Test
    fun passwordNeedsTheMinimumLengthAndTheConfirmationMustMatch() {
        // With a minimum of 8, a seven-character input fails with the min-length error carrying 8
        // as its argument. An eight-character input passes, and the empty string fails because the
        // field is mandatory.
        val validator = PasswordLengthValidator(8, mandatory = true)
        assertEquals(ValidationResult.Error(R.string.error_password_min_length_x.toUiText(8)), validator.validate("Sommer2"))
        assertTrue(validator.validate("Sommer24").isSuccessful)
        assertFalse(validator.validate("").isSuccessful)

        // The two passwords differ only in their last character, and that alone produces the
        // must-match error.
        assertEquals(
            R.string.error_password_must_match.toUiText(),
            TextField("Sommer2024?").validateIfPasswordEquals("Sommer2024!").error,
        )
    }

    @Test
    fun emailMobileAndPostalCodeMustMatchTheirPatterns() {
        assertFalse(EmailValidator(true).validate("anna.berger@example").isSuccessful)
        assertTrue(EmailValidator(true).validate("anna.berger@example.com").isSuccessful)
        assertTrue(EmailValidator(false).validate("").isSuccessful)
        assertFalse(MobileNumberValidator(true).validate("0151").isSuccessful)
        assertTrue(MobileNumberValidator(true).validate("+4915112345678").isSuccessful)
        assertFalse(MobileCodeValidator(true).validate("12345").isSuccessful)
        assertFalse(PostalCodeValidator(true).validate("5066x").isSuccessful)
        assertTrue(PostalCodeValidator(true).validate("50667").isSuccessful)
    }

    @Test
    fun mandatoryFieldsAndTheMinimumAge() {
        // Two spaces count as a missing value, so the mandatory check looks past whitespace and
        // not just at emptiness.
        assertEquals(ValidationResult.Error(R.string.mandatory_field.toUiText()), MandatoryTextFieldValidator().validate("  "))
        assertFalse(CheckboxValidator().validate(false).isSuccessful)
        assertFalse(SalutationValidator(true).validate(null).isSuccessful)
        // Exactly 18 years back passes while 17 fails, so the minimum age holds from the birthday
        // itself. A null date fails because the field is mandatory.
        assertFalse(DateOfBirthValidator(18, true).validate(LocalDate.now().minusYears(17)).isSuccessful)
        assertTrue(DateOfBirthValidator(18, true).validate(LocalDate.now().minusYears(18)).isSuccessful)
        assertFalse(DateOfBirthValidator(18, true).validate(null).isSuccessful)
    }
}
