/*
 * Result of an access check: the Success object, or one of three failures, each holding a message.
 */
package de.tortanix.api.validation

sealed class AccessValidation {
    /**
     * Overrides toString, which as a plain object would otherwise print a class name with a hash.
     */
    object Success : AccessValidation() {
        override fun toString() = "Success"
    }

    data class Unauthorized(val message: String) : AccessValidation()
    data class ResetRequired(val message: String) : AccessValidation()
    data class ConnectionError(val message: String) : AccessValidation()
}
