/*
 * Domain model of a single recipe step, holding only its text.
 */
package de.tortanix.recipe.domain.model

data class Instruction(
    val text: String,
)
