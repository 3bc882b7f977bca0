/*
 * A single-method contract that maps a value to a ValidationResult.
 */
package de.tortanix.ui.text.validation

import de.tortanix.ui.validation.ValidationResult

/**
 * Contravariant in T, so a Validator<Any?> fits where a Validator<String> is expected.
 */
fun interface Validator<in T> {
    fun validate(value: T): ValidationResult
}
