/*
 * Turns recipe payloads from the API into domain Recipe objects, one at a time or as a whole list.
 * The order of instructions and ingredients stays as received. Each recipe is stamped with the
 * time it was mapped.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.recipe.data.api.dto.IngredientDto
import de.tortanix.recipe.data.api.dto.InstructionDto
import de.tortanix.recipe.data.api.dto.RecipeDto
import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.recipe.domain.model.Instruction
import de.tortanix.recipe.domain.model.Recipe

internal object RecipeDtoMapper {
    fun mapToRecipeList(list: List<RecipeDto>): List<Recipe> = list.map { mapToRecipe(it) }

    /**
     * The recipe's lastModified is set to the current clock time at mapping, while its categories
     * are given lastModified 0. A missing cover leaves both photographer and imageUrl null.
     */
    fun mapToRecipe(dto: RecipeDto) = Recipe(
        id = dto.id,
        xid = dto.xid,
        name = dto.name,
        teaser = dto.teaser,
        categories = CategoryDtoMapper.mapToCategoryList(dto.categories).map { it.copy(lastModified = 0) },
        instructions = dto.instructions.map { mapToInstruction(it) },
        ingredients = dto.ingredients.map { mapToIngredient(it) },
        numberOfServings = dto.numberOfServings,
        preparationTime = dto.preparationTime,
        photographer = dto.cover?.photographer,
        imageUrl = dto.cover?.imageUrl,
        featuredFrom = dto.featuredFrom,
        featuredTo = dto.featuredTo,
        lastModified = System.currentTimeMillis(),
    )

    private fun mapToInstruction(dto: InstructionDto) = Instruction(text = dto.text)

    private fun mapToIngredient(dto: IngredientDto) = Ingredient(
        name = dto.name,
        amount = dto.amount,
        unit = dto.unit,
        isGroup = dto.isGroup,
    )
}
