/*
 * Turns a list of domain recipes into separate entity lists in one pass at construction: recipes,
 * instructions, ingredients, categories, recipe-category links and highlights. Each recipe goes
 * through a stream whose peek steps fill the private mutable lists as side effects before the map
 * step yields its recipe entity. Collecting the stream runs every step, so all lists are complete
 * once the constructor returns.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeIsHighlightEntity
import de.tortanix.recipe.domain.model.Recipe
import java.util.stream.Collectors

@Deprecated("Refactor / Rename")
class InsertData(recipes: List<Recipe>) {

    /**
     * These lists must stay declared above recipeEntityList, because Kotlin runs property
     * initializers in declaration order and the stream below writes into them while it is being
     * initialized.
     */
    private val mutableRecipeCategoryEntityList = mutableListOf<RecipeHasCategoryEntity>()
    private val mutableInstructionEntityList = mutableListOf<InstructionEntity>()
    private val mutableIngredientEntityList = mutableListOf<IngredientEntity>()
    private val mutableCategoryEntityList = mutableListOf<RecipeCategoryEntity>()
    private val mutableFeaturedRecipeEntityList = mutableListOf<RecipeIsHighlightEntity>()

    val recipeEntityList: List<RecipeEntity> = recipes.stream()
        .peek { recipe ->
            recipe.categories.forEach { category ->
                if (mutableCategoryEntityList.stream().noneMatch { given -> given.id.equals(category.id, ignoreCase = true) }) {
                    mutableCategoryEntityList.add(CategoryDomainMapper.mapToEntity(category))
                }
            }
        }
        .peek { recipe ->
            mutableInstructionEntityList.addAll(RecipeDomainMapper.mapToInstructionEntityList(recipe))
            mutableIngredientEntityList.addAll(RecipeDomainMapper.mapToIngredientEntityList(recipe))
            mutableRecipeCategoryEntityList.addAll(RecipeDomainMapper.mapToRecipeHasCategoryEntityList(recipe))
            // A recipe adds a highlight entry only when the mapper returns non-null, so this list
            // can be shorter than recipeEntityList.
            RecipeDomainMapper.mapToRecipeIsHighlightEntity(recipe)?.let {
                mutableFeaturedRecipeEntityList.add(it)
            }
        }
        .map { recipe -> RecipeDomainMapper.mapToEntity(recipe) }
        .collect(Collectors.toList())

    /**
     * Each getter returns the backing mutable list itself, typed as read-only.
     */
    val recipeCategoryEntityList: List<RecipeHasCategoryEntity>
        get() = mutableRecipeCategoryEntityList

    val instructionEntityList: List<InstructionEntity>
        get() = mutableInstructionEntityList

    val ingredientEntityList: List<IngredientEntity>
        get() = mutableIngredientEntityList

    val categoryEntityList: List<RecipeCategoryEntity>
        get() = mutableCategoryEntityList

    val featuredRecipeEntityList: List<RecipeIsHighlightEntity>
        get() = mutableFeaturedRecipeEntityList
}
