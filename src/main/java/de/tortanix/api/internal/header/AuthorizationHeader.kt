package de.tortanix.api.internal.header

/**
 * Value of the Authorization header: "<scheme> <payload>".
 */
abstract class AuthorizationHeader {
    protected abstract val scheme: String

    protected abstract fun assemblePayload(): String

    val value: String get() = "$scheme ${assemblePayload()}"
}
