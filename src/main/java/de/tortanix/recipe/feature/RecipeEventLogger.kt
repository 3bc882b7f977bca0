/*
 * Reports user actions on recipe screens to analytics through the dispatch of the EventLogger base
 * class. Each method builds an Event from a fixed name in the companion object. Recipe events
 * carry the recipe's id and name, ingredient events only the ingredient name, and search events
 * only the query. Refresh, bookmark-list and search-close events carry no parameters.
 */
package de.tortanix.recipe.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.recipe.domain.model.Recipe
import javax.inject.Inject

class RecipeEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onAddBookmark(recipe: Recipe) = dispatch(Event(BOOKMARK_ADD, recipe.toParams()))

    fun onRemoveBookmark(recipe: Recipe) = dispatch(Event(BOOKMARK_REMOVE, recipe.toParams()))

    fun onViewRecipeIngredients(recipe: Recipe) = dispatch(Event(VIEW_INGREDIENTS, recipe.toParams()))

    fun onViewInstructions(recipe: Recipe) = dispatch(Event(VIEW_INSTRUCTIONS, recipe.toParams()))

    /**
     * Only the ingredient's name is sent here. onAddIngredientsToShoppingList sends the recipe's
     * id and name instead.
     */
    fun onAddIngredientToShoppingList(ingredient: Ingredient) =
        dispatch(Event(ADD_INGREDIENT_SHOPPING_LIST, EventParams(name = ingredient.name).asMap()))

    fun onAddIngredientsToShoppingList(recipe: Recipe) =
        dispatch(Event(ADD_INGREDIENTS_SHOPPING_LIST, recipe.toParams()))

    fun onClickShoppingList(recipe: Recipe) = dispatch(Event(VIEW_SHOPPING_LIST, recipe.toParams()))

    fun onViewRecipeBookmarks() = dispatch(Event(VIEW_BOOKMARKS))

    fun onViewRecipe(recipe: Recipe) = dispatch(Event(VIEW, recipe.toParams()))

    fun onViewHighlightRecipe(recipe: Recipe) = dispatch(Event(VIEW_HIGHLIGHT, recipe.toParams()))

    fun onCloseSearch() = dispatch(Event(SEARCH_CLOSE))

    /**
     * The query may be null and is sent unchanged as the value parameter. onSearch sends the same
     * shape under a different event name.
     */
    fun onSubmitSearch(query: String?) = dispatch(Event(SEARCH_SUBMIT, EventParams(value = query).asMap()))

    fun onSearch(query: String?) = dispatch(Event(SEARCH, EventParams(value = query).asMap()))

    /**
     * Shared by each method that takes a Recipe, so all of those events carry the same id and name
     * keys.
     */
    private fun Recipe.toParams() = EventParams(id = id, name = name).asMap()

    /**
     * Event names as sent to analytics, each starting with recipe_. Changing one changes the name
     * the event is recorded under.
     */
    private companion object {
        const val REFRESH = "recipe_refresh"
        const val BOOKMARK_ADD = "recipe_bookmark_add"
        const val BOOKMARK_REMOVE = "recipe_bookmark_remove"
        const val VIEW_INGREDIENTS = "recipe_view_ingredients"
        const val VIEW_INSTRUCTIONS = "recipe_view_instructions"
        const val ADD_INGREDIENT_SHOPPING_LIST = "recipe_ingredient_add_shopping_list"
        const val ADD_INGREDIENTS_SHOPPING_LIST = "recipe_ingredients_add_shopping_list"
        const val VIEW_SHOPPING_LIST = "recipe_view_shopping_list"
        const val VIEW_BOOKMARKS = "recipe_view_bookmarks"
        const val VIEW = "recipe_view"
        const val VIEW_HIGHLIGHT = "recipe_view_highlight"
        const val SEARCH_CLOSE = "recipe_search_close"
        const val SEARCH_SUBMIT = "recipe_search_submit"
        const val SEARCH = "recipe_search"
    }
}
