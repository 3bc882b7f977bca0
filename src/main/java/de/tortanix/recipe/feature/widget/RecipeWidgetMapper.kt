/*
 * Fills the widget state from one recipe and its bookmark flag, and binds that state and the two
 * click handlers to RecipeWidgetView. With a null recipe, every recipe field is cleared. setState
 * then decides from isVisible and isLoading what to show.
 */
package de.tortanix.recipe.feature.widget

import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.bookmark.getBookmarkIcon
import de.tortanix.recipe.feature.getCategoriesText
import de.tortanix.recipe.feature.getPhotographerText
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.whitelabel.feature.widget.HeaderContract
import de.tortanix.whitelabel.feature.widget.setState

/**
 * The shown recipe with its bookmark icon; without a recipe the widget hides.
 */
internal fun update(
    state: RecipeWidgetContract.State,
    recipe: Recipe?,
    bookmarked: Boolean,
    isLoading: Boolean,
): RecipeWidgetContract.State = state.copy(
    name = recipe?.name?.toUiText(),
    categories = recipe?.getCategoriesText(),
    photographer = recipe?.getPhotographerText(),
    image = recipe?.imageUrl?.toUiImage(),
    actionButton = recipe?.getBookmarkIcon(bookmarked),
    isLoading = isLoading,
    isVisible = recipe != null,
)

/**
 * setOnClickListener replaces earlier listeners, so repeated calls keep only the latest handler.
 */
fun RecipeWidgetView.setup(onEvent: (RecipeWidgetContract.Action) -> Unit) {
    with(viewBinding.recipeCard) {
        cardView.setOnClickListener { onEvent(RecipeWidgetContract.Action.Click) }
        recipeView.viewBinding.imageButtonAction.setOnClickListener { onEvent(RecipeWidgetContract.Action.ClickAction) }
    }
}

infix fun RecipeWidgetView.setState(state: RecipeWidgetContract.State) {
    // While loading, the widget shows even without a recipe so the progress bar is visible; when
    // idle without a recipe, it hides.
    setVisible(state.isVisible || state.isLoading)
    viewBinding.progressBar.setLoading(state.isLoading)
    viewBinding.headerView.setState(HeaderContract.State(title = state.title, actionText = null))
    // The card follows isVisible alone, so a first load shows the header and progress bar without
    // a card.
    viewBinding.recipeCard.root.setVisible(state.isVisible)
    with(viewBinding.recipeCard.recipeView.viewBinding) {
        tvTitle.showWithText(state.name)
        tvSubtitle.showWithText(state.categories)
        tvPhoto.showWithText(state.photographer)
        imageView.setImage(state.image)
        imageButtonAction.setImage(state.actionButton)
    }
}
