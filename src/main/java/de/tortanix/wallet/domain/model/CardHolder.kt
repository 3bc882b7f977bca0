/*
 * Holds the person named on a card or SEPA account: the Person fields plus nationality and contact
 * details, all of them nullable.
 */
package de.tortanix.wallet.domain.model

import de.tortanix.user.domain.model.Person
import de.tortanix.user.domain.model.Salutation
import java.time.LocalDate

data class CardHolder(
    override val salutation: Salutation?,
    override val firstName: String?,
    override val lastName: String?,
    override val dateOfBirth: LocalDate?,
    val nationalityCountryCode: String?,
    val email: String?,
    val mobileNumber: String?,
    val phoneNumber: String?,
) : Person
