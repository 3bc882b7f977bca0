/*
 * Maps domain Ingredient entries to list items: group entries become headings, and the other
 * entries become rows with a name and an amount-and-unit text.
 */
package de.tortanix.recipe.feature.detail.ingredient

import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.ui.text.toUiText
import java.util.Locale

fun List<Ingredient>.toItems() = map { it.toItem() }

@Deprecated("Improve this")
fun Ingredient.getAmountUnitString() =
    StringBuilder().apply {
        if (amount != null) {
            // Whole amounts print without decimals and others with one: 2.0 gives "2 ", 1.5 gives
            // "1.5 " (using the default locale's separator).
            append(String.format(Locale.getDefault(), if (amount!! % 1 != 0.0) "%.1f " else "%.0f ", amount))
        }
        if (unit != null) {
            append(unit)
        }
    }.toString().trim()

private fun Ingredient.toItem(): IngredientListContract.Item =
    if (isGroupItem()) {
        IngredientListContract.Item.Group(name.toUiText())
    } else {
        IngredientListContract.Item.Ingredient(name.toUiText(), getAmountUnitString().toUiText())
    }
