package de.tortanix.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import androidx.navigation.fragment.NavHostFragment
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Navigation
import de.tortanix.bela.navigation.Route
import de.tortanix.log.logger

/**
 * Opens routes from [activity]: the bottom-menu pages in its nav host, the store listing in the
 * store app (else in the browser). A route whose screen is not in the nav graph is logged.
 */
class NavigationImpl(private val activity: MainActivity) : Navigation {
    private val log by logger(this)

    override fun navigate(route: Route) {
        when (route) {
            Route.Home -> navigate(R.id.nav_home, route)
            Route.HomeRecipes -> navigate(R.id.nav_home_recipes, route)
            Route.HomeLoyaltyCampaigns -> navigate(R.id.nav_home_loyalty, route)
            Route.HomeShoppingList -> navigate(R.id.nav_home_shopping_list, route)
            Route.HomeLeaflets -> navigate(R.id.nav_home_offers, route)
            Route.PlayStore -> openPlayStore()
            else -> log.warning("No screen for $route")
        }
    }

    private fun navigate(@IdRes id: Int, route: Route) {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val navController = navHost?.navController ?: return
        if (navController.graph.findNode(id) == null) {
            log.warning("No screen for $route")
        } else if (navController.currentDestination?.id != id) {
            navController.navigate(id)
        }
    }

    private fun openPlayStore() {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
