/*
 * A title a person may choose, made up of its id and its display text.
 */
package de.tortanix.user.domain.model

data class Title(val id: String, val text: String)
