/*
 * Two overloads check a text field against another security answer with
 * SecurityAnswerEqualsValidator and pass the validate flag through; a null other field leaves the
 * field unchanged.
 */
package de.tortanix.user.feature.account.signup

import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.feature.validation.SecurityAnswerEqualsValidator

fun TextField.validateIfSecurityAnswerEquals(other: String, validate: Boolean = true): TextField =
  validate(
    SecurityAnswerEqualsValidator(other),
    validate
  )

fun TextField.validateIfSecurityAnswerEquals(other: TextField?, validate: Boolean = true): TextField = when (other) {
  null -> this
  else -> validateIfSecurityAnswerEquals(other.text, validate)
}
