/*
 * What the API client needs: the base url, the key and the headers for each request.
 */
package de.tortanix.api

interface Config {
    val url: String
    val apiKey: String
    val additionalHeaders: Map<String, String>
}
