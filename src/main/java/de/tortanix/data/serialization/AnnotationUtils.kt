/*
 * Reflection helpers that read Gson SerializedName values and the Required and Optional markers
 * that validation relies on.
 */
package de.tortanix.data.serialization

import com.google.gson.annotations.SerializedName

import de.tortanix.util.getAnnotation

import java.lang.reflect.Field

val Enum<*>.serializedName: String?
    get() = getAnnotation(SerializedName::class.java)?.value

val Field.serializedName: String?
    get() = getAnnotation(SerializedName::class.java)?.value

/**
 * True only when a Required annotation is present and its validate flag is set; otherwise false.
 */
val Field.validate: Boolean
    get() = getAnnotation(Required::class.java)?.validate == true

fun Field.isMandatory() = isAnnotationPresent(Required::class.java)
fun Field.isOptional() = isAnnotationPresent(Optional::class.java)
