package de.tortanix.recipe.feature.list.category

import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.recipe.feature.list.RecipeListContract.EmptyViewState
import de.tortanix.recipe.feature.list.RecipeQueryFilter
import de.tortanix.recipe.feature.list.Sorting
import de.tortanix.recipe.feature.list.category.RecipeListByCategoryContract.State
import de.tortanix.ui.text.toUiText
import de.tortanix.util.isNotNullOrEmpty

/**
 * A query filters the recipes and the sorting order is then ignored, as on the other recipe lists.
 */
fun State.getListModifier(): (List<Recipe>) -> List<Recipe> =
    searchQuery?.let { RecipeQueryFilter.getModifier(query = it) }
        ?: Sorting.getModifier(sortingOrder = sortingOrder)

/**
 * The title is the category's name once it has loaded; loading takes priority over search for the
 * empty view.
 */
fun update(
    state: State,
    category: Category?,
    items: List<RecipeListContract.Item>,
    isLoading: Boolean,
): State = state.copy(
    title = category?.name?.toUiText() ?: state.title,
    items = items,
    emptyViewState = when {
        isLoading -> EmptyViewState.Loading
        state.searchQuery.isNotNullOrEmpty() -> EmptyViewState.Search
        else -> EmptyViewState.Default
    },
    isLoading = isLoading,
)
