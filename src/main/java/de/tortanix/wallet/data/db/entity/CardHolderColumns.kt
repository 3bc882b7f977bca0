/*
 * Plain class of nullable card-holder fields with no Room annotations of its own; salutation is
 * stored as an Int.
 */
package de.tortanix.wallet.data.db.entity

import java.time.LocalDate

data class CardHolderColumns(
    val salutation: Int?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: LocalDate?,
    val nationalityCode: String?,
    val email: String?,
    val mobileNumber: String?,
    val phoneNumber: String?,
)
