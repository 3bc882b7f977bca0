/*
 * Builds and validates password fields: new-password fields take their rule from the user
 * settings, and confirmation fields are compared with the password text.
 */
package de.tortanix.user.feature.account.password

import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator
import de.tortanix.user.feature.validation.PasswordEqualsValidator
import de.tortanix.user.feature.validation.PasswordLengthValidator

/**
 * The validate flag is passed on unchanged, together with a PasswordEqualsValidator for the given
 * text.
 */
fun TextField.validateIfPasswordEquals(other: String, validate: Boolean = true): TextField =
    validate(PasswordEqualsValidator(other), validate)

/**
 * A null field to compare against leaves this one unchanged, with no validation run.
 */
fun TextField.validateIfPasswordEquals(other: TextField?, validate: Boolean = true): TextField = when (other) {
    null -> this
    else -> validateIfPasswordEquals(other.text, validate)
}

/**
 * The rule for new passwords, when the settings set a minimum length.
 */
fun Settings.toPasswordMessage(): UiText? =
    passwordMinLength?.let { R.string.error_password_min_length_x.toUiText(it) }

/**
 * With a minimum length in the settings, e.g. 8, the hint names that rule and
 * PasswordLengthValidator(8, true) checks it; with null settings or no minimum, the field only has
 * to be filled.
 */
internal fun Settings?.toNewPasswordField(label: Int = R.string.password): TextField = TextField(
    label = label.toUiText(),
    hint = this?.toPasswordMessage(),
    validator = this?.passwordMinLength?.let { PasswordLengthValidator(it, true) } ?: MandatoryTextFieldValidator(),
)

/**
 * The confirm field only has to be filled; its match with the password is checked separately
 * through validateIfPasswordEquals.
 */
internal fun confirmPasswordField(): TextField =
    TextField(label = R.string.confirm_password.toUiText(), validator = MandatoryTextFieldValidator())
