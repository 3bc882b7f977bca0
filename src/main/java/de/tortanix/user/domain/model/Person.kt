/*
 * The personal details that User exposes through this interface, each of them nullable.
 */
package de.tortanix.user.domain.model

import java.time.LocalDate

interface Person {
    val salutation: Salutation?
    val firstName: String?
    val lastName: String?
    val dateOfBirth: LocalDate?
}
