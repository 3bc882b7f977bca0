/*
 * Names the four ways a request can be authorized.
 */
package de.tortanix.api.internal.data

enum class AuthorizationType {
    API_KEY,
    ANONYMOUS,
    ACCESS_TOKEN,
    FLEXIBLE,
}
