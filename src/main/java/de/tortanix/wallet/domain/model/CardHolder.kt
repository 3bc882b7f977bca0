package de.tortanix.wallet.domain.model

import de.tortanix.user.domain.model.Salutation
import java.time.LocalDate

data class CardHolder(
    val salutation: Salutation?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: LocalDate?,
    val nationalityCountryCode: String?,
    val email: String?,
    val mobileNumber: String?,
    val phoneNumber: String?,
)
