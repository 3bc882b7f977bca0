/*
 * Wires the main layout: setup links the bottom menu to the navigation controller and turns
 * bottom-menu, drawer and checkout clicks into MainContract actions, setState names the customer
 * in the drawer header, and setMenus shows, hides and enables entries in both menus. setState
 * depends on setup having added the header first.
 */
package de.tortanix.bela.main.feature

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import de.tortanix.bela.navigation.NavigationHeaderView
import de.tortanix.bela.whitelabel.R
import de.tortanix.bela.whitelabel.databinding.LayoutMainBinding
import de.tortanix.ui.navigation.Menu

/**
 * The bottom menu switches pages through [navController] and reports each click; drawer clicks and
 * the checkout button go to [onEvent] only.
 */
fun LayoutMainBinding.setup(navController: NavController?, onEvent: (MainContract.Action) -> Unit) {
    navController?.let { controller ->
        bottomNavigation.setupWithNavController(controller)
        // Replaces the item listener that setupWithNavController installed, so each click is
        // reported before navigating; returning the navigation result leaves the item unselected
        // when navigation fails.
        bottomNavigation.setOnItemSelectedListener { item ->
            onEvent(MainContract.Action.ClickBottomMenu(item))
            NavigationUI.onNavDestinationSelected(item, controller)
        }
    }
    navigationView.addHeaderView(NavigationHeaderView(root.context))
    navigationView.setNavigationItemSelectedListener { item ->
        onEvent(MainContract.Action.ClickDrawerMenu(item))
        drawerLayout.closeDrawers()
        true
    }
    checkoutButton.setOnClickListener { onEvent(MainContract.Action.ClickCheckout) }
}

/** The drawer header names the signed-in customer, else the app. */
fun LayoutMainBinding.setState(state: MainContract.State) {
    // Without a header added by setup, the safe cast yields null and the title stays as it is.
    val header = navigationView.getHeaderView(0) as? NavigationHeaderView ?: return
    val user = state.account?.user
    header.viewBinding.title.text = if (user != null) {
        // Only non-null parts are joined: first name "A" with no last name gives "A"; with
        // neither, the blank result falls back to the email.
        listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { user.email }
    } else {
        root.context.getString(R.string.app_name)
    }
}

fun LayoutMainBinding.setMenus(menus: List<Menu>) {
    navigationView.menu.setMenus(menus)
    bottomNavigation.menu.setMenus(menus)
}
