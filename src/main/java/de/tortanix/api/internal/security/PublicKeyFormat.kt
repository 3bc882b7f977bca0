/*
 * Formats the server's public key can be fetched in, each with its uri text.
 */
package de.tortanix.api.internal.security

enum class PublicKeyFormat(val uri: String) {
    XML("xml"),
}
