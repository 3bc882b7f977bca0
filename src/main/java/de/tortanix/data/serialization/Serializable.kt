/*
 * Contract for models that check their own annotated fields and react after deserialization.
 */
package de.tortanix.data.serialization

interface Serializable {
    fun isValid(): Boolean {
        return ValidationUtils.validateAnnotations(this)
    }

    fun onDeserialized()
}
