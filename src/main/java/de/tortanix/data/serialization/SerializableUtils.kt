/*
 * Extension shortcuts over Serializable.isValid, including one that returns the receiver when
 * valid and null otherwise.
 */
package de.tortanix.data.serialization

object SerializableUtils {
    val Serializable.isModelValid: Boolean
        get() = isValid()

    val Serializable.isModelNotValid: Boolean
        get() = isValid().not()

    fun <T : Serializable> T.takeIfValidOrNull(): T? {
        return takeIf { it.isModelValid }
    }
}
