/*
 * Connects the shopping list screen's views to ItemListContract. setup turns search view events,
 * the clear menu item and the add button into Actions sent to one callback. setState writes a
 * State's title, subtitle, loading flag and list content into the app bar and items widget.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.shoppinglist.feature.R
import de.tortanix.shoppinglist.feature.databinding.ContentShoppingListBinding
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

fun ContentShoppingListBinding.setup(onEvent: (ItemListContract.Action) -> Unit) {
    // appbar is nullable in the binding, and both functions need the inflated layout to contain
    // it.
    val appbar = appbar!!
    appbar.addSearchView { event: SearchView.Event ->
        onEvent(
            when (event) {
                is SearchView.Event.Closed -> ItemListContract.Action.SearchClosed
                is SearchView.Event.Submit -> ItemListContract.Action.SearchSubmit(event.query)
                is SearchView.Event.TextChanged -> ItemListContract.Action.SearchTextChanged(event.newText)
            }
        )
    }

    appbar.inflateMenu(R.menu.menu_clear_shopping_list)
    appbar.setOnMenuItemClickListener {
        when (it.itemId) {
            // Returning true marks the clear click as handled. Other item ids return false, so
            // they go on to other handlers.
            R.id.action_clear -> onEvent(ItemListContract.Action.ClickClearList).let { true }
            else -> false
        }
    }

    itemsWidget.setup(onEvent)
    buttonAdd.setOnClickListener { onEvent(ItemListContract.Action.ClickAddItem) }
}

fun ContentShoppingListBinding.setState(state: ItemListContract.State) {
    val appbar = appbar!!
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    itemsWidget.setState(state)
}
