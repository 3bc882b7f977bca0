/*
 * Pairs a user with the settings that apply to them, as one value.
 */
package de.tortanix.user.domain.model

data class Account(val user: User, val settings: Settings)
