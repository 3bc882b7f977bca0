/*
 * Groups the types of the category list screen. State holds what is shown, with defaults for the
 * title, an empty list, name-ascending order and no query. Action holds user input: a refresh or a
 * click on an item by index. Effect holds one-time outcomes: finishing, opening a category or
 * showing a message.
 */
package de.tortanix.recipe.feature.category.list

import de.tortanix.app.ui.message.Message
import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.whitelabel.domain.model.SortingOrder

internal object CategoryListContract {
    /**
     * The defaults give a screen that is not loading, has no query and has no items. It sorts by
     * name in ascending order and shows the Default empty text.
     */
    data class State(
        val title: UiText = R.string.recipe_categories.toUiText(),
        val subtitle: UiText? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val sortingOrder: SortingOrder = SortingOrder.NAME_ASC,
        val searchQuery: String? = null,
        val isLoading: Boolean = false,
    )

    /**
     * The id is copied from Category.id. It is not rendered when an item is bound to its view.
     */
    data class Item(
        internal val id: String,
        val title: UiText,
        val image: UiImage?
    )

    /**
     * Both cases use the same info icon and differ only in their text.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_info.toUiImage()
    ) {
        data object Loading : EmptyViewState(R.string.msg_recipe_categories_loading.toUiText())

        data object Default : EmptyViewState(R.string.msg_recipe_categories_empty.toUiText())
    }

    sealed interface Action {
        data object Refresh : Action
        data class ClickItem(val index: Int) : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class NavigateToCategory(val category: Category) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
