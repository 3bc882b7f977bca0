/*
 * Defines the main screen's contract: State is what the layout renders, Action carries each user
 * input or request into the screen's logic, and Effect carries one-time commands back out, such as
 * navigating to a Route or showing a message.
 */
package de.tortanix.bela.main.feature

import android.view.MenuItem
import de.tortanix.app.ui.message.Message
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.deeplink.DeepLink
import de.tortanix.ui.navigation.Menu
import de.tortanix.user.domain.model.Account

object MainContract {

    /**
     * The defaults describe a guest with no menu changes and nothing loading.
     */
    data class State(
        val account: Account? = null,
        val menus: List<Menu> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed class Action {
        data class ClickBottomMenu(val menuItem: MenuItem) : Action()
        data class ClickToolbarMenu(val menuItem: MenuItem) : Action()
        data class ClickDrawerMenu(val menuItem: MenuItem) : Action()
        data class ClickDeepLink(val deepLink: DeepLink) : Action()
        data class BindAppBar(val appBar: MainAppBar) : Action()
        object Refresh : Action()
        object ClickCheckout : Action()
    }

    sealed class Effect {
        object Refresh : Effect()
        data class BindAppBar(val appbar: MainAppBar) : Effect()
        data class Navigate(val route: Route) : Effect()
        data class DisplayMessage(val message: Message) : Effect()
    }
}
