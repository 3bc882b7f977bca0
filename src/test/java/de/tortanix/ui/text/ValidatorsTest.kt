/*
 * Calls the validators of the text validation package directly, with no views. Each
 * ValidationResult, or its errorMessage, is compared against expected UiText values, so equality
 * of those texts decides every check.
 */
package de.tortanix.ui.text

import de.tortanix.ui.R
import de.tortanix.ui.text.validation.CheckboxValidator
import de.tortanix.ui.text.validation.SelectFieldValidator
import de.tortanix.ui.text.validation.TextDiffersValidator
import de.tortanix.ui.text.validation.TextEqualsValidator
import de.tortanix.ui.text.validation.ValidateRegex
import de.tortanix.ui.validation.ValidationResult
import de.tortanix.ui.validation.errorMessage
import de.tortanix.ui.validation.isSuccessful
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorsTest {

    private val mandatory = R.string.error_mandatory_field.toUiText()
    private val invalid = "invalid".toUiText()

    @Test
    fun aBlankTextFailsOnlyWhenMandatoryAndAFilledOneMustMatch() {
        val digits = "\\d{5}"
        // Argument order as used here is text, pattern, mandatory, invalid message, mandatory
        // message; a single space counts as blank, so the mandatory message wins over the pattern.
        assertEquals(mandatory, ValidateRegex(" ", digits, true, invalid, mandatory).errorMessage)
        assertTrue(ValidateRegex("", digits, false, invalid, mandatory).isSuccessful)
        // Not being mandatory only spares empty text; four digits still fail the five-digit
        // pattern.
        assertEquals(invalid, ValidateRegex("1234", digits, false, invalid, mandatory).errorMessage)
        assertTrue(ValidateRegex("12345", digits, true, invalid, mandatory).isSuccessful)
    }

    @Test
    fun mandatoryCheckboxAndSelectionNeedAValue() {
        // These validators fall back to the mandatory field string, so their result equals one
        // built from the same resource.
        assertEquals(ValidationResult.Error(mandatory), CheckboxValidator(true).validate(false))
        assertTrue(CheckboxValidator(false).validate(false).isSuccessful)
        assertEquals(ValidationResult.Error(mandatory), SelectFieldValidator<String>(true).validate(null))
        assertTrue(SelectFieldValidator<String>(true).validate("Dr.").isSuccessful)
    }

    @Test
    fun compareValidatorsCheckAgainstTheOtherText() {
        assertTrue(TextEqualsValidator("secret").validate("secret").isSuccessful)
        // The comparison is case-sensitive.
        assertFalse(TextEqualsValidator("secret").validate("Secret").isSuccessful)
        assertTrue(TextDiffersValidator("old").validate("new").isSuccessful)
        assertEquals(
            R.string.error_invalid_input.toUiText(),
            TextDiffersValidator("old").validate("old").errorMessage,
        )
    }
}
