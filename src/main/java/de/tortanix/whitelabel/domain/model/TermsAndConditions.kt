/*
 * A terms text with its id and an optional release date.
 */
package de.tortanix.whitelabel.domain.model

import java.time.LocalDateTime

data class TermsAndConditions(
    val id: String,
    val text: String,
    val releaseDate: LocalDateTime?,
)
