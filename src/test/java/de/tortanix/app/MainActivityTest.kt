/*
 * Starts the app the way Android does, through AppRunner with the launcher intent or a link
 * intent, while StandInRule keeps a BackendServer running. The tests then check navigation, the
 * home widgets, the guest drawer, the toolbar's inbox action, deep-link routing and the
 * forced-update dialog. Each test reads the result back through the NavHostFragment's controller,
 * the MainActivity view binding, AppRunner.describe text or Robolectric shadows. Asynchronous work
 * is awaited with AppRunner.settle or describeWhen before any assertion. Tests that need the
 * update check to fail set server.minAppVersion before the app starts or before the next check.
 */
package de.tortanix.app

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.FirebaseMessaging
import de.tortanix.bela.R
import de.tortanix.bela.main.feature.EXTRA_MENU_ITEM_ID
import de.tortanix.bela.presentation.main.HomeFragment
import de.tortanix.bela.presentation.message.MessageListFragment
import de.tortanix.bela.whitelabel.databinding.LayoutMainBinding
import de.tortanix.log.Log
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J01-J04, J31: the app started as Android starts it, through the manifest's launcher activity or a link,
 * with the backend stand-in running.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The cast throws if the nav_host_fragment container holds anything other than a
     * NavHostFragment.
     */
    private fun AppCompatActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private val MainActivity.binding: LayoutMainBinding get() = viewBinding

    @Test
    fun theLauncherStartsTheAppOnItsHomePageAndTheInitializerSetsTheShortcuts() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

        assertEquals(R.id.nav_home, activity.navController().currentDestination?.id)
        FirebaseMessaging.getInstance() // its component is registered, as in a device build
        // Polls the dynamic shortcut count through settle so that pending work runs before the
        // shortcuts are read.
        AppRunner.settle { ShortcutManagerCompat.getDynamicShortcuts(context).size }
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
        // Each shortcut carries its menu item id in EXTRA_MENU_ITEM_ID. A shortcut without that
        // extra maps to 0, which is not in the expected set, so the comparison also fails on it.
        assertEquals(
            setOf(R.id.nav_home_recipes, R.id.nav_home_loyalty, R.id.nav_home_shopping_list, R.id.nav_home_offers),
            shortcuts.map { it.intent.getIntExtra(EXTRA_MENU_ITEM_ID, 0) }.toSet(),
        )
        // The shortcut's intent has to resolve through the manifest back to MainActivity.
        assertEquals(MainActivity::class.java.name, AppRunner.resolve(shortcuts.first().intent))
    }

    @Test
    fun theHomePageShowsWhatTheStandInServedToEachWidget() {
        val activity = AppRunner.start(AppRunner.launcherIntent())
        val served = listOf("Collect points", "Zweiter Kaffee gratis", "Vollmilch 1 l", "Spaghetti with tomato sauce", "Wochenmarkt-Fest")
        // describeWhen returns the screen text once all five served strings appear, and each
        // assert passes that text as its failure message.
        val texts = AppRunner.describeWhen(activity) { texts -> served.all { it in texts } }

        served.forEach { assertTrue(texts, it in texts) }
        // The inbox action has to show as a whole line naming ActionMenuItemView with the
        // nav_inbox title.
        assertTrue(texts, "ActionMenuItemView: ${context.getString(R.string.nav_inbox)}" in texts.lines())
    }

    @Test
    fun aGuestSeesTheLoginButNoAccountEntries() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        val menu = activity.binding.navigationView.menu

        assertTrue(menu.findItem(R.id.nav_login).isVisible)
        assertTrue(menu.findItem(R.id.nav_login).isEnabled)
        // Without a login and without a stored card, the account, logout and business client card
        // entries all stay hidden.
        assertTrue(listOf(R.id.nav_account, R.id.nav_logout, R.id.nav_bbcc).none { menu.findItem(it).isVisible })
        assertEquals(5, activity.binding.bottomNavigation.menu.size())
    }

    @Test
    fun backOnHomeFromAnotherBottomPageItsToolbarOpensTheMessages() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // Going to recipes and back to home means the toolbar is tested after a round trip, not on
        // the first home screen.
        listOf(R.id.nav_home_recipes, R.id.nav_home).forEach {
            activity.binding.bottomNavigation.selectedItemId = it
            AppRunner.settle { AppRunner.describe(activity) }
        }

        // single() fails if the host holds more than one child fragment, so this also checks that
        // home replaced recipes.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.single() as HomeFragment
        home.viewBinding.appbar.toolbar.menu.performIdentifierAction(R.id.nav_inbox, 0)
        AppRunner.settle { AppRunner.describe(activity) }

        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageListFragment })
    }

    @Test
    fun aLinkOfTheAppsHostOpensTheAppAndRoutesToItsScreen() {
        val routes = CopyOnWriteArrayList<String>()
        // Log events can come from other threads, hence the CopyOnWriteArrayList. Only messages
        // about routes are kept.
        Log.subscribe { event -> if (event.message.startsWith("Deep link route")) routes += event.message }
        val link = AppRunner.linkIntent("https://app.bela.example/coupons/42")
        assertEquals(MainActivity::class.java.name, AppRunner.resolve(link))
        // A link to another host resolves to no activity, so the intent filter is bound to the
        // app's host.
        assertEquals(null, AppRunner.resolve(AppRunner.linkIntent("https://elsewhere.example/coupons/42")))

        AppRunner.start(link)

        // Exactly one route is logged, and the path segment 42 becomes the coupon code.
        assertEquals(listOf("Deep link route: CouponDetails(code=42)"), routes)
    }

    @Test
    fun anOutdatedAppIsAskedToUpdateAndLedToTheStore() {
        // A minimum of Int.MAX_VALUE makes any installed version outdated.
        server.minAppVersion = Int.MAX_VALUE
        val activity = AppRunner.start(AppRunner.launcherIntent())

        val title = context.getString(R.string.update_required_title)
        val texts = AppRunner.describeWhen(activity) { title in it }
        assertTrue(texts, texts.lines().any { it.endsWith(title) })
        // The newest dialog is the update dialog, and its positive button leads to the store.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.settle { shadowOf(activity).peekNextStartedActivity() }

        // The started intent's data is a market URI with the app's own package name.
        assertEquals("market://details?id=${context.packageName}", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun theAppsOwnVersionNeedsNoUpdateButAMinimumRaisedWhileItRunsAsksForOne() {
        // These asserts pin the running version at 157: a minimum of 157 shows no dialog, and 158
        // does.
        server.minAppVersion = 157
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        val title = context.getString(R.string.update_required_title)
        assertFalse(AppRunner.describe(activity).any { it.endsWith(title) })

        server.minAppVersion = 158
        // With the raised minimum, the update check is expected after AppRunner.logIn rather than
        // at start.
        AppRunner.logIn(activity)

        val texts = AppRunner.describeWhen(activity) { title in it }
        assertTrue(texts, texts.lines().any { it.endsWith(title) })
    }
}
