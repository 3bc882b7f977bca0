/*
 * Holds the category list's navigation arguments and screen state, reusing the item and empty view
 * types of RecipeListContract.
 */
package de.tortanix.recipe.feature.list.category

import android.os.Parcelable
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.ui.text.UiText
import de.tortanix.whitelabel.domain.model.SortingOrder
import kotlinx.parcelize.Parcelize

/**
 * Actions and effects are those of [RecipeListContract]; this screen adds the category it lists.
 */
object RecipeListByCategoryContract {
    /**
     * Parcelable, so it can be stored in a Bundle.
     */
    @Parcelize
    data class Arguments(val categoryId: String) : Parcelable

    /**
     * title stays null until the category's name has loaded, and categoryId has no default.
     */
    data class State(
        val categoryId: String?,
        val title: UiText? = null,
        val searchQuery: String? = null,
        val sortingOrder: SortingOrder = SortingOrder.NAME_ASC,
        val items: List<RecipeListContract.Item> = emptyList(),
        val emptyViewState: RecipeListContract.EmptyViewState = RecipeListContract.EmptyViewState.Default,
        val isLoading: Boolean = false,
    )
}
