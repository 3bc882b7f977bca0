/*
 * Declares what the bookmark list screen passes between view and view model: the state the view
 * renders, the actions it sends and the one-off effects it receives. A fresh state shows the
 * bookmarks title, sorts by name ascending, is not loading and uses the default empty view.
 */
package de.tortanix.recipe.feature.list.bookmark

import de.tortanix.app.ui.message.Message
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.R
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.whitelabel.domain.model.SortingOrder

object BookmarkListContract {
    data class State(
        val title: UiText = R.string.recipe_bookmarks.toUiText(),
        val subtitle: UiText? = null,
        val searchQuery: String? = null,
        val sortingOrder: SortingOrder = SortingOrder.NAME_ASC,
        val items: List<RecipeListContract.Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    )

    /**
     * Each variant hands only its message to EmptyView.State, and all three share the same
     * bookmark outline image.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_recipe_bookmark_border.toUiImage()
    ) {
        data object Loading : EmptyViewState(R.string.msg_recipes_loading.toUiText())

        data object Search : EmptyViewState(R.string.msg_recipes_search_empty.toUiText())

        data object Default : EmptyViewState(R.string.msg_recipe_bookmarks_empty.toUiText())
    }

    sealed interface Action {
        data object Refresh : Action
        /**
         * index counts the rows as shown after search or sorting, not the loaded bookmarks.
         */
        data class ClickItem(val index: Int) : Action
        data class ClickItemAction(val index: Int) : Action
        data object SearchClosed : Action
        data class SearchSubmit(val query: String?) : Action
        data class SearchTextChanged(val query: String?) : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class NavigateToRecipe(val recipe: Recipe) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
