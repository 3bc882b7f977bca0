/*
 * Turns domain recipes into list items, picks the function that filters or sorts the list from the
 * screen state, and derives the empty-view state. Recipes go through the function from
 * getListModifier, then toItems with the bookmarked ids, and the items can be stored with update;
 * setState later binds each item onto a card view.
 */
package de.tortanix.recipe.feature.list

import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.bookmark.getBookmarkIcon
import de.tortanix.recipe.feature.databinding.ViewRecipeCardBinding
import de.tortanix.recipe.feature.getCategoriesText
import de.tortanix.recipe.feature.getPhotographerText
import de.tortanix.recipe.feature.list.RecipeListContract.Action
import de.tortanix.recipe.feature.list.RecipeListContract.EmptyViewState
import de.tortanix.recipe.feature.list.RecipeListContract.Item
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.util.isNotNullOrEmpty

/**
 * Any non-null query, even an empty one, selects the query filter, and the sorting order is
 * ignored until the query is null again.
 */
fun RecipeListContract.State.getListModifier(): (recipes: List<Recipe>) -> List<Recipe> {
    return when {
        searchQuery != null -> RecipeQueryFilter.getModifier(query = searchQuery)
        else -> Sorting.getModifier(sortingOrder = sortingOrder)
    }
}

/**
 * Loading wins over search, and only a non-empty query gives the Search empty view; for example,
 * update(null, true) keeps the current items and shows Loading.
 */
fun RecipeListContract.State.update(items: List<Item>?, isLoading: Boolean): RecipeListContract.State {
    val emptyViewState = when {
        isLoading -> EmptyViewState.Loading
        searchQuery.isNotNullOrEmpty() -> EmptyViewState.Search
        else -> EmptyViewState.Default
    }

    return copy(items = items ?: this.items, emptyViewState = emptyViewState, isLoading = isLoading)
}

/**
 * A recipe counts as bookmarked when its id appears in the list, checked with a linear search for
 * each recipe.
 */
fun List<Recipe>.toItems(bookmarks: List<String>): List<Item> {
    return map { recipe -> recipe.toItem(isBookmarked = bookmarks.contains(recipe.id)) }
}

private fun Recipe.toItem(isBookmarked: Boolean): Item {
    return Item(
        id = id,
        name = name.toUiText(),
        category = getCategoriesText(),
        image = imageUrl?.toUiImage(),
        photographer = getPhotographerText(),
        actionButton = getBookmarkIcon(bookmarked = isBookmarked)
    )
}

/**
 * The cast fails if viewBinding is not a ViewRecipeCardBinding, and each bind replaces both click
 * listeners.
 */
fun RecipeItemView.setState(
    item: Item,
    onEvent: (Action) -> Unit,
    position: () -> Int,
) = with((viewBinding as ViewRecipeCardBinding).recipeView) {
    viewBinding.imageView.setImage(item.image)
    viewBinding.tvTitle.showWithText(item.name)
    viewBinding.tvSubtitle.showWithText(item.category)
    viewBinding.tvPhoto.showWithText(item.photographer)
    viewBinding.imageButtonAction.setImage(item.actionButton)
    // position is read when the click happens, not when the card is bound, so the index follows
    // the adapter position at that moment.
    viewBinding.imageButtonAction.setOnClickListener { onEvent(Action.ClickItemAction(index = position())) }
    this@setState.setOnClickListener { onEvent(Action.ClickItem(index = position())) }
}
