/*
 * True when value equals any candidate; false when none are given.
 */
package de.tortanix.api.validation

fun <T> anyOf(value: T, vararg candidates: T): Boolean = value in candidates
