package de.tortanix.ui.toolbar

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.SearchView as AppCompatSearchView
import de.tortanix.ui.R
import de.tortanix.ui.text.UiText

fun ToolbarOwner.setTitle(title: UiText?) {
    toolbar.title = title?.toString(toolbar.context)
}

fun ToolbarOwner.setSubtitle(subtitle: UiText?) {
    toolbar.subtitle = subtitle?.toString(toolbar.context)
}

fun ToolbarOwner.setNavigationOnClickListener(onClick: () -> Unit) {
    toolbar.setNavigationOnClickListener { onClick() }
}

/**
 * Adds the menu's items to those already in the toolbar.
 */
fun ToolbarOwner.inflateMenu(@MenuRes menu: Int) {
    toolbar.inflateMenu(menu)
}

fun ToolbarOwner.setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) {
    toolbar.setOnMenuItemClickListener { listener(it) }
}

/**
 * Adds a search item to the toolbar. Its search view reports submits, text changes and closing.
 */
fun ToolbarOwner.addSearchView(onEvent: (SearchView.Event) -> Unit) {
    val searchView = AppCompatSearchView(toolbar.context)
    with(SearchView) { searchView.setCallback(onEvent) }
    toolbar.menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.action_search).apply {
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        actionView = searchView
    }
}

/**
 * The search view is open while its query field is shown, not only its icon.
 */
internal val AppCompatSearchView.isOpen: Boolean
    get() = !isIconified
