/*
 * Types of the list screen: the row model it shows, and its one action, a click on a row given by
 * its index.
 */
package de.tortanix.shoppinglist.feature.list

import de.tortanix.ui.text.UiText

object ListContract {
    data class Item(
        val id: String,
        val title: UiText?,
    )

    sealed interface Action {
        data class ClickItem(val index: Int) : Action
    }
}
