/*
 * Defines the recipe details screen's arguments, UI state, user actions and one-off effects, which
 * pass between the view and its view model.
 */
package de.tortanix.recipe.feature.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.recipe.feature.detail.ingredient.IngredientListContract
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object RecipeDetailsContract {
    /**
     * The id handed to the screen, made Parcelable so it can be stored in a Bundle.
     */
    @Parcelize
    data class Arguments(val id: String) : Parcelable

    /**
     * Only the id is known at first; the rest fills in once the recipe has loaded.
     */
    data class State(
        val id: String?,
        val title: UiText? = null,
        val teaser: UiText? = null,
        val photographer: UiText? = null,
        val image: UiImage? = null,
        val categories: List<UiText> = emptyList(),
        val numberOfServings: UiText? = null,
        val preparationTime: UiText? = null,
        val ingredients: List<IngredientListContract.Item> = emptyList(),
        val instructions: UiText? = null,
        val isBookmarked: Boolean = false,
        val isLoading: Boolean = false,
    )

    /**
     * Tab selection sends ClickViewIngredients or ClickViewInstructions. ClickIngredientAction
     * carries the index reported by the ingredient list.
     */
    sealed interface Action {
        data object Refresh : Action
        data object ClickToggleBookmark : Action
        data object ClickViewIngredients : Action
        data object ClickViewInstructions : Action
        data class ClickIngredientAction(val index: Int) : Action
        data object ClickIngredientListAction : Action
        data object ClickShoppingList : Action
    }

    /**
     * NavigateToShoppingList both opens the shopping list and closes the details screen.
     */
    sealed interface Effect {
        data object Finish : Effect
        data object NavigateToIngredients : Effect
        data object NavigateToInstructions : Effect
        data object NavigateToShoppingList : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
