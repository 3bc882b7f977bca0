/*
 * HTTP verbs with the exact method names used on requests.
 */
package de.tortanix.api.internal.net

enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    DELETE("DELETE"),
}
