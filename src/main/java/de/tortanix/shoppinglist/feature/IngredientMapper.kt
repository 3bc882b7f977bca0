package de.tortanix.shoppinglist.feature

import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.shoppinglist.domain.model.Item

object IngredientMapper {
    /**
     * A recipe's ingredient becomes a new shopping-list item with its name, amount and unit.
     */
    fun mapToShoppingListItem(ingredient: Ingredient): Item = Item(
        name = ingredient.name,
        amount = ingredient.amount,
        unit = ingredient.unit,
    )
}
