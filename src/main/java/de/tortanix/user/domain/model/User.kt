/*
 * The customer as the app holds them: personal data through Person, contact numbers, and the flags
 * for mobile confirmation and terms.
 */
package de.tortanix.user.domain.model

import de.tortanix.whitelabel.domain.model.Address
import java.time.LocalDate

data class User(
    val id: String,
    val customerNumber: String?,
    val deviceCounter: Int,
    val loginName: String,
    override val salutation: Salutation?,
    val titleId: String?,
    override val firstName: String?,
    override val lastName: String?,
    override val dateOfBirth: LocalDate?,
    val address: Address?,
    val email: String,
    val phoneNumber: String?,
    val mobileNumber: String?,
    val pendingMobileNumber: String?,
    val isMobileNumberConfirmed: Boolean,
    val termsAndPrivacyPolicyAccepted: Boolean,
    val newTermsPresent: Boolean,
    val isReceiptEnabled: Boolean = false,
) : Person {
    /**
     * Reads newTermsPresent under a second name, so the two values are always equal.
     */
    val newTermsAvailable: Boolean get() = newTermsPresent
}
