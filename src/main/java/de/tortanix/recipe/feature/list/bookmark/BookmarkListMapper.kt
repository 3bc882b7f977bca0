/*
 * Works out from the screen state which list operation applies to the loaded recipes, and which
 * empty view to show once the items and the loading flag are known.
 */
package de.tortanix.recipe.feature.list.bookmark

import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.recipe.feature.list.RecipeQueryFilter
import de.tortanix.recipe.feature.list.Sorting
import de.tortanix.recipe.feature.list.bookmark.BookmarkListContract.EmptyViewState
import de.tortanix.recipe.feature.list.bookmark.BookmarkListContract.State
import de.tortanix.util.isNotNullOrEmpty

/**
 * A query filters the bookmarks and the sorting order is then ignored.
 */
internal fun State.getListModifier(): (List<Recipe>) -> List<Recipe> =
    searchQuery?.let { RecipeQueryFilter.getModifier(query = it) }
        ?: Sorting.getModifier(sortingOrder = sortingOrder)

internal fun State.update(items: List<RecipeListContract.Item>, isLoading: Boolean): State = copy(
    items = items,
    emptyViewState = when {
        // Loading comes first, so the loading text shows even during a search; only when idle does
        // a query pick the search text.
        isLoading -> EmptyViewState.Loading
        searchQuery.isNotNullOrEmpty() -> EmptyViewState.Search
        else -> EmptyViewState.Default
    },
    isLoading = isLoading,
)
