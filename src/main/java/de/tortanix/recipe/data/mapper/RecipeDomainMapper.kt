/*
 * Splits a domain Recipe into the Room rows of the recipe tables: the recipe row itself, indexed
 * ingredient and instruction rows, category link rows and an optional highlight row, all keyed by
 * the recipe id so that they attach to the same parent.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeIsHighlightEntity
import de.tortanix.recipe.domain.model.Recipe

object RecipeDomainMapper {
    fun mapToEntity(recipe: Recipe) = RecipeEntity(
        id = recipe.id,
        xid = recipe.xid,
        name = recipe.name,
        teaser = recipe.teaser,
        numberOfServings = recipe.numberOfServings,
        preparationTime = recipe.preparationTime,
        photographer = recipe.photographer,
        imageUrl = recipe.imageUrl,
        lastModified = recipe.lastModified,
    )

    /**
     * Ingredients and instructions keep their order through their position.
     */
    fun mapToIngredientEntityList(recipe: Recipe) = recipe.ingredients.mapIndexed { position, ingredient ->
        IngredientEntity(
            recipeId = recipe.id,
            position = position,
            name = ingredient.name,
            amount = ingredient.amount,
            unit = ingredient.unit,
            isGroup = ingredient.isGroupItem(),
        )
    }

    /**
     * Positions start at 0 in list order, so steps [a, b] become the rows (id, 0, a) and (id, 1,
     * b), matching the table's key of recipe_id and position.
     */
    fun mapToInstructionEntityList(recipe: Recipe) = recipe.instructions.mapIndexed { position, instruction ->
        InstructionEntity(recipeId = recipe.id, position = position, text = instruction.text)
    }

    /**
     * Only the link rows are built here; the matching recipe and category rows must exist for the
     * foreign keys to accept them.
     */
    fun mapToRecipeHasCategoryEntityList(recipe: Recipe) = recipe.categories.map { category ->
        RecipeHasCategoryEntity(recipeId = recipe.id, categoryId = category.id)
    }

    /**
     * Only a recipe with a whole featured period is a highlight.
     */
    fun mapToRecipeIsHighlightEntity(recipe: Recipe): RecipeIsHighlightEntity? {
        // Returns null when either date is missing, so a recipe with a start but no end gets no
        // highlight row.
        val from = recipe.featuredFrom ?: return null
        val to = recipe.featuredTo ?: return null
        return RecipeIsHighlightEntity(recipeId = recipe.id, startDateTime = from, endDateTime = to)
    }
}
