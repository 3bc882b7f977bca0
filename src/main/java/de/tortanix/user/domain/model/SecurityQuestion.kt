/*
 * A security question as offered in the settings, made up of its id and its text.
 */
package de.tortanix.user.domain.model

data class SecurityQuestion(val id: String, val text: String)
