package de.tortanix.data.filter

/**
 * Returns `true` if any of the given [values] are matching this query.
 */
fun String.hasMatchIn(vararg values: String?): Boolean {
    // Null values are skipped, so all-null or no values give false; an empty query matches any
    // non-null value.
    return values.filterNotNull().any { this hasMatchIn it }
}

/**
 * Returns `true` if the given [value] is matching this query.
 *
 * A query is matching a value if the value at least contains the query as a substring (ignoring case).
 * ```
 * "beau" hasMatchIn "beautiful" = true
 * ```
 */
infix fun String.hasMatchIn(value: String): Boolean = value.contains(this, ignoreCase = true)
