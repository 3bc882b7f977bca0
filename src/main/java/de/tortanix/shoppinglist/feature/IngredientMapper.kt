/*
 * Builds a new Item from an ingredient's name, amount and unit; all other fields, id included,
 * take Item's defaults.
 */
package de.tortanix.shoppinglist.feature

import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.shoppinglist.domain.model.Item

object IngredientMapper {
    fun mapToShoppingListItem(ingredient: Ingredient) = Item(
        name = ingredient.name,
        amount = ingredient.amount,
        unit = ingredient.unit,
    )
}
