/*
 * The account settings that shape customer forms: password length, required fields, questions,
 * device limit, countries, terms and titles.
 */
package de.tortanix.user.domain.model

import de.tortanix.whitelabel.domain.model.TermsAndConditions
import java.time.LocalDate

data class Settings(
    val passwordMinLength: Int?,
    val isMobileNumberRequired: Boolean,
    val isSecurityQuestionRequired: Boolean,
    val securityQuestions: List<SecurityQuestion>,
    val deviceLimit: Int?,
    val countryCodes: List<String>,
    val terms: TermsAndConditions,
    val titles: List<Title>,
    val minAge: Int? = null,
) {
    /**
     * This is not a constructor field, so it is left out of equals and copy. It always returns
     * every Salutation entry, in declaration order.
     */
    val salutations: List<Salutation> get() = Default.salutations

    companion object Default {
        val salutations: List<Salutation> = Salutation.entries
    }
}

/**
 * The latest date of birth a person of this age can have today.
 */
fun Int.minAgeAsMaxDate(): LocalDate = LocalDate.now().minusYears(toLong())
