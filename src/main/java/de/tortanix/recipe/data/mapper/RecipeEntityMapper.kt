/*
 * Rebuilds domain Recipe objects from database query results. Instructions and ingredients are put
 * back in order by their stored position, and the stored lastModified time is kept unchanged.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.recipe.data.db.RecipeDetailsResult
import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.recipe.domain.model.Instruction
import de.tortanix.recipe.domain.model.Recipe

object RecipeEntityMapper {
    fun mapToRecipeList(list: List<RecipeDetailsResult>): List<Recipe>? =
        list.mapNotNull { mapToRecipe(it) }

    /**
     * Featured dates come from the optional highlight. Without a highlight both are null, so the
     * recipe's isFeatured is false. Categories that the category mapper turns into null are left
     * out.
     */
    fun mapToRecipe(result: RecipeDetailsResult): Recipe? = with(result) {
        Recipe(
            id = recipe.id,
            xid = recipe.xid,
            name = recipe.name,
            teaser = recipe.teaser,
            categories = categories.mapNotNull { CategoryEntityMapper.mapToCategory(it) },
            instructions = instructions.sortedBy { it.position }.map { Instruction(text = it.text) },
            ingredients = ingredients.sortedBy { it.position }.map {
                Ingredient(name = it.name, amount = it.amount, unit = it.unit, isGroup = it.isGroup)
            },
            numberOfServings = recipe.numberOfServings,
            preparationTime = recipe.preparationTime,
            photographer = recipe.photographer,
            imageUrl = recipe.imageUrl,
            featuredFrom = highlight?.startDateTime,
            featuredTo = highlight?.endDateTime,
            lastModified = recipe.lastModified,
        )
    }
}
