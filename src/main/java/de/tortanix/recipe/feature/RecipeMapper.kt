/*
 * Turns a recipe's fields into UiText values for display: the category names, the instructions,
 * the servings and preparation time with a unit, and an optional photographer credit. The servings
 * and preparation time both go through asUnitText, so a null or zero number shows the "not
 * available" text.
 */
package de.tortanix.recipe.feature

import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.category.toUiText
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.toUiText

fun Recipe.getCategoriesText(): UiText =
    this.categories.toUiText()

fun Recipe.getInstructions(): UiText =
    buildString {
        this@getInstructions.instructions
            .forEach { instruction ->
                if (isNotEmpty()) {
                    append('\n')
                    append('\n')
                }
                append(instruction.text)
            }
    }.toUiText()

fun Recipe.getNumberOfServings(): UiText =
    this.numberOfServings.asUnitText(
        unit = R.string.recipe_number_of_servings.toUiText(),
        default = R.string.not_available.toUiText(),
    )

fun Recipe.getPreparationTime(): UiText =
    this.preparationTime.asUnitText(
        unit = R.string.minutes_abbr.toUiText(),
        default = R.string.not_available.toUiText(),
    )

fun Int?.asUnitText(
    unit: UiText?,
    default: UiText
): UiText = when {
    // Zero counts as missing, like null, so a preparation time of 0 shows the default rather than
    // "0" with a unit.
    this == null || this == 0 -> default
    unit == null -> toString().toUiText()
    else -> UiTextBuilder().apply {
        append(this@asUnitText.toString())
        append(" ")
        append(unit)
    }
}

/**
 * A null, empty or whitespace-only photographer gives null rather than an empty credit.
 */
fun Recipe.getPhotographerText(): UiText? = this.photographer
    ?.takeIf { it.isNotBlank() }
    ?.let {
        R.string.recipe_photo_by_x.toUiText(it)
    }
