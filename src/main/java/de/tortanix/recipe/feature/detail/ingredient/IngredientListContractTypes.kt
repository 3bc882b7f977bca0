package de.tortanix.recipe.feature.detail.ingredient

import de.tortanix.ui.text.UiText

object IngredientListContract {
    /**
     * A group heads the ingredients below it; an ingredient row shows its name and amount.
     */
    sealed interface Item {
        data class Group(val title: UiText) : Item
        data class Ingredient(val name: UiText, val amount: UiText) : Item
    }

    sealed interface Action {
        data class ClickItem(val index: Int) : Action
    }
}
