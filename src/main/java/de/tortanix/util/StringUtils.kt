/*
 * Negated null-or-empty and null-or-blank checks for nullable sequences.
 */
package de.tortanix.util

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun CharSequence?.isNotNullOrBlank(): Boolean {
    return !this.isNullOrBlank()
}
