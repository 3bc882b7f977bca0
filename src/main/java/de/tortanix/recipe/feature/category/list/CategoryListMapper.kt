/*
 * Builds and changes the list state for categories. It picks a list transformation from the
 * current query or sorting order and maps domain categories to items. It stores items together
 * with the loading flag, and it binds a single item to its row view.
 */
package de.tortanix.recipe.feature.category.list

import de.tortanix.recipe.domain.model.Category
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText

// A search query takes precedence over the selected sorting order.
internal fun CategoryListContract.State.getListModifier(): (List<Category>) -> List<Category> =
    searchQuery?.let { CategoryQueryFilter.getModifier(it) }
        ?: sortingOrder.let(Sorting::getModifier)

/**
 * Only items, emptyViewState and isLoading change, and all other fields are copied. The empty view
 * follows the flag: true shows the Loading text and false shows the Default empty text.
 */
internal fun CategoryListContract.State.update(
    items: List<CategoryListContract.Item>,
    isLoading: Boolean
) = copy(
    items = items,
    emptyViewState = if (isLoading) {
        CategoryListContract.EmptyViewState.Loading
    } else {
        CategoryListContract.EmptyViewState.Default
    },
    isLoading = isLoading
)

internal fun List<Category>.toItems(): List<CategoryListContract.Item> = map(Category::toItem)

internal fun CategoryItemView.setState(item: CategoryListContract.Item) {
    viewBinding.categoryView.viewBinding.apply {
        tvTitle.showWithText(item.title)
        imageView.setImage(item.image)
    }
}

/**
 * A null imageUrl gives a null image. The name becomes plain UiText.
 */
private fun Category.toItem() = CategoryListContract.Item(
    id = id,
    title = name.toUiText(),
    image = imageUrl?.toUiImage()
)
