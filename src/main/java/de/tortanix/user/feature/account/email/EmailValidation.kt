/*
 * Extensions that check a text field against another e-mail through EmailEqualsValidator, passing
 * the boolean flag on to validate unchanged.
 */
package de.tortanix.user.feature.account.email

import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.feature.validation.EmailEqualsValidator

fun TextField.validateIfEmailEquals(other: String, validate: Boolean = true): TextField =
    validate(EmailEqualsValidator(other), validate)

fun TextField.validateIfEmailEquals(other: TextField?, validate: Boolean = true): TextField = when (other) {
    // With no other field there is nothing to compare, so the field comes back unchanged.
    null -> this
    else -> validateIfEmailEquals(other.text, validate)
}
