package de.tortanix.bela.bcc.domain.model

/**
 * The TOTP parameters of a card: a base32 secret, SHA1, 6 digits and a 30 second period unless given.
 */
data class CardSecurity(
    val secret: String,
    val url: String = "",
    val issuer: String = "",
    val algorithm: String = "SHA1",
    val digits: Int = 6,
    val period: Long = 30,
)
