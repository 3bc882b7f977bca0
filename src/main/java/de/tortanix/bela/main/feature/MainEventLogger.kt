/*
 * Turns main-screen clicks into analytics events for the inherited dispatch. Each method builds an
 * Event named by one of the private constant keys; the menu and deep-link events also carry a
 * parameter map, while checkout and refresh carry none.
 */
package de.tortanix.bela.main.feature

import android.view.MenuItem
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.bela.navigation.deeplink.DeepLink
import javax.inject.Inject

class MainEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickBottomNavigation(menuItem: MenuItem) =
        dispatch(Event(BOTTOM_NAVIGATION, menuItem.toParams()))

    fun onClickToolbarMenuItem(menuItem: MenuItem) =
        dispatch(Event(TOOLBAR_MENU, menuItem.toParams()))

    fun onClickNavigationMenuItem(menuItem: MenuItem) =
        dispatch(Event(NAVIGATION_MENU, menuItem.toParams()))

    /**
     * Only the matched link's uri name is logged, not its path parameters or its query.
     */
    fun onClickDeepLink(deepLink: DeepLink) =
        dispatch(Event(DEEP_LINK, EventParams(name = deepLink.uri.name).asMap()))

    fun onClickCheckout() =
        dispatch(Event(CHECKOUT))

    fun onRefresh() =
        dispatch(Event(REFRESH))

    /**
     * A menu item without a title passes a null title to EventParams.
     */
    private fun MenuItem.toParams() = EventParams(title = title?.toString()).asMap()

    private companion object {
        const val BOTTOM_NAVIGATION = "main_bottom_navigation"
        const val TOOLBAR_MENU = "main_toolbar_menu"
        const val NAVIGATION_MENU = "main_navigation_menu"
        const val DEEP_LINK = "main_deep_link"
        const val CHECKOUT = "main_checkout"
        const val REFRESH = "main_refresh"
    }
}
