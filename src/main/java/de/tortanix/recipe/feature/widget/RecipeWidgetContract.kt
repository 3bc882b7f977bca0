/*
 * Describes the recipe highlight widget: the actions its view sends, the effects it receives and
 * the state it renders.
 */
package de.tortanix.recipe.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

object RecipeWidgetContract {
    sealed interface Action {
        data object Refresh : Action
        /**
         * Click comes from the recipe card and ClickAction from the card's action button, as wired
         * in RecipeWidgetView.setup.
         */
        data object Click : Action
        data object ClickAction : Action
    }

    sealed interface Effect {
        data class NavigateToRecipe(val recipe: Recipe) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    /**
     * The recipe fields start null; isVisible stays false until a recipe is shown.
     */
    data class State(
        val title: UiText? = R.string.recipe_highlight.toUiText(),
        val name: UiText? = null,
        val categories: UiText? = null,
        val photographer: UiText? = null,
        val image: UiImage? = null,
        val actionButton: UiImage? = null,
        val isLoading: Boolean = false,
        val isVisible: Boolean = false,
    )
}
