package de.tortanix.util

/**
 * Utility function for objects.
 */

/**
 * Ensure this object is not null and that the action returns true for it.
 * @param action action to call.
 * @return result of the action if the object is not null, false otherwise.
 */
inline fun <T> T?.ensureNotNull(
    action: (T) -> Boolean
): Boolean {
    // A null receiver gives false without calling the action.
    return if (this == null) {
        false
    } else {
        // Otherwise the result is exactly what the action returns.
        action(this)
    }
}

/**
 * Ensure that this condition is correct.
 * @param action the condition to check.
 * @return true if condition is verified.
 */
inline fun <T> T.ensure(action: (T) -> Boolean) = action(this)

/**
 * @return this if the object is not null, otherwise o.
 */
fun <T> T?.orElse(o: T) = this ?: o
