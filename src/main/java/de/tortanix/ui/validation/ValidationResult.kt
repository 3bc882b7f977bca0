/*
 * Two-state validation outcome: Success carries nothing and Error carries a UiText message. The
 * extension properties read either case without a when.
 */
package de.tortanix.ui.validation

import de.tortanix.ui.text.UiText

val ValidationResult.isSuccessful get() = this is ValidationResult.Success

/**
 * Null for Success, and the message for Error.
 */
val ValidationResult.errorMessage: UiText? get() = if (this is ValidationResult.Error) this.message else null

sealed interface ValidationResult {
    data object Success : ValidationResult

    data class Error(val message: UiText) : ValidationResult

    companion object {
        fun success(): ValidationResult = Success

        fun error(message: UiText): ValidationResult = Error(message)
    }
}
