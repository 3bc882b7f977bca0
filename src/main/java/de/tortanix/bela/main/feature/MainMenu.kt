package de.tortanix.bela.main.feature

import de.tortanix.bela.whitelabel.R
import de.tortanix.ui.navigation.Menu

/**
 * The entries that depend on the account state: account entries for a signed-in customer, login
 * for a guest, the business client card entry when a card is stored. Login and logout wait while
 * the account loads. Every other entry keeps its state from the menu resource.
 */
fun getMenu(isAuthenticated: Boolean, hasCard: Boolean, loading: Boolean): List<Menu> = listOf(
    Menu(R.id.nav_login, isVisible = !isAuthenticated, isEnabled = !loading),
    Menu(R.id.nav_account, isVisible = isAuthenticated),
    Menu(R.id.nav_payment_methods, isVisible = isAuthenticated),
    Menu(R.id.nav_transactions, isVisible = isAuthenticated),
    Menu(R.id.nav_bbcc, isVisible = hasCard),
    Menu(R.id.nav_logout, isVisible = isAuthenticated, isEnabled = !loading),
)

/** Applies [menus] to the items of this menu that carry their ids. */
fun android.view.Menu.setMenus(menus: List<Menu>) {
    menus.forEach { menu ->
        findItem(menu.id)?.apply {
            isVisible = menu.isVisible
            isEnabled = menu.isEnabled
        }
    }
}
