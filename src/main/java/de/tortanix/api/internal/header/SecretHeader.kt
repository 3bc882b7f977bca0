package de.tortanix.api.internal.header

/**
 * A header signed with the device secret.
 */
abstract class SecretHeader(secret: String) : AuthorizationHeader() {
    protected val secretBytes: ByteArray = secret.toByteArray(Charsets.UTF_8)
}
