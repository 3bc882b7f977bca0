/*
 * Domain card; holder, mobile number and expiry may be null, but the security parameters may not.
 */
package de.tortanix.bela.bcc.domain.model

import java.time.LocalDate

data class Card(
    val cardNumber: String,
    val cardHolder: String?,
    val mobileNumber: String?,
    val security: CardSecurity,
    val expiryDate: LocalDate?,
)
