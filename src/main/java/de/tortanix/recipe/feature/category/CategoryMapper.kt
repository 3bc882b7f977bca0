/*
 * Joins the category names with ", " into one text; for example, A and B give "A, B", and an empty
 * list gives empty text.
 */
package de.tortanix.recipe.feature.category

import de.tortanix.recipe.domain.model.Category
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

fun List<Category>.toUiText(): UiText =
    buildString {
        this@toUiText.forEach { category ->
            if (isNotEmpty()) {
                append(", ")
            }
            append(category.name)
        }
    }.toUiText()
