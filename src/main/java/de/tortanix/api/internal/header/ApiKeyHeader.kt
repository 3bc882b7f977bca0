/*
 * Authorization value "Api-Key <key>", with the raw key as the payload.
 */
package de.tortanix.api.internal.header

class ApiKeyHeader(private val apiKey: String) : AuthorizationHeader() {
    override val scheme: String = "Api-Key"

    override fun assemblePayload(): String = apiKey
}
