package de.tortanix.ui.text.validation

import de.tortanix.ui.text.CheckboxField
import de.tortanix.ui.text.DateField
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.validation.errorMessage
import java.time.LocalDate

/**
 * A new value keeps the error of the last validation until the field is validated again.
 */
fun TextField.update(text: String): TextField = copy(text = text)

fun <T> SelectField<T>.update(option: T?): SelectField<T> = copy(option = option)

fun <T> SelectField<T>.update(displayText: UiText): SelectField<T> = copy(displayText = displayText)

fun DateField.update(date: LocalDate?): DateField = copy(date = date)

fun DateField.update(displayText: UiText): DateField = copy(displayText = displayText)

fun CheckboxField.update(checked: Boolean): CheckboxField = copy(checked = checked)

/**
 * Sets the error from the given validator. Without validate the field stays as it is, so the
 * errors show only once the form asks for validation (autoValidate).
 */
fun TextField.validate(validator: Validator<String>?, validate: Boolean = true): TextField =
    if (validate) copy(error = validator?.validate(text)?.errorMessage) else this

fun TextField.validate(autoValidate: Boolean = true): TextField = validate(validator, autoValidate)

@Suppress("UNCHECKED_CAST")
fun <T> SelectField<T>.validate(autoValidate: Boolean = true): SelectField<T> =
    if (autoValidate) copy(error = (validator as Validator<T?>?)?.validate(option)?.errorMessage) else this

fun DateField.validate(autoValidate: Boolean = true): DateField =
    if (autoValidate) copy(error = validator?.validate(date)?.errorMessage) else this

fun CheckboxField.validate(autoValidate: Boolean = true): CheckboxField =
    if (autoValidate) copy(error = validator?.validate(checked)?.errorMessage) else this

/**
 * Runs the next step only while the field has no error.
 */
fun TextField.onSuccess(block: (TextField) -> TextField): TextField = if (error == null) block(this) else this
