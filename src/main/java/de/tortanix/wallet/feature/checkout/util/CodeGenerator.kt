/*
 * Single-method contract for anything that computes a code as a string.
 */
package de.tortanix.wallet.feature.checkout.util

interface CodeGenerator {
    fun compute(): String
}
