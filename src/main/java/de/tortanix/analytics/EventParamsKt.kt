/*
 * Turns EventParams into a string-keyed map and leaves out every field that is null.
 */
package de.tortanix.analytics

import java.util.HashMap

fun EventParams.asMap(): Map<String, Any> {
    return hashMapOf<String, Any>().apply {
        // value and enable are stored as strings, while the other fields keep their own types.
        putIfNotNull("value", value?.toString())
        putIfNotNull("id", id)
        putIfNotNull("name", name)
        putIfNotNull("code", code)
        putIfNotNull("type", type)
        putIfNotNull("enable", enable?.toString())
    }
}

private fun HashMap<String, Any>.putIfNotNull(key: String, value: Any?) {
    value?.let { put(key, value) }
}
