package de.tortanix.ui.text.validation

import de.tortanix.ui.validation.ValidationResult

fun interface Validator<T> {
    fun validate(value: T): ValidationResult
}
