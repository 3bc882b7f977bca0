package de.tortanix.license.domain.model

/**
 * A library used by the app and the licence it is used under.
 */
data class License(
    val name: String,
    val artifact: String,
    val license: String,
    val url: String,
)
