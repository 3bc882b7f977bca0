/*
 * Drives the full app through AppRunner to the leaflets page and opens the regional leaflet page
 * from the toolbar menu. It then replays the page's add-to-list call by hand: the test fetches the
 * loaded page itself, takes the offer from its data-offer attribute and passes it to the
 * BonialCallback registered on the WebView. The result is read straight from the app's SQLite
 * database file, not through the UI.
 */
package de.tortanix.leaflet

import android.database.sqlite.SQLiteDatabase
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.bonial.BonialFragment
import de.tortanix.bela.presentation.main.MainLeafletFragment
import de.tortanix.bonial.data.util.BonialCallback
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J37: the Bonial leaflet page of the favourite store's region, opened from the leaflets page; an offer of the page goes to the shopping list
 * through the page's JavaScript bridge.
 */
@RunWith(RobolectricTestRunner::class)
class BonialLeafletTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Opens the app database read-only on each call and returns every name in the items table. The
     * result serves both as the settle condition and as the final check.
     */
    private fun shoppingListNames(): List<String> {
        val path = RuntimeEnvironment.getApplication().getDatabasePath("app.db").path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM ${DatabaseConstants.ITEMS_TABLE}", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
        }
    }

    @Test
    fun theBridgeOfTheFavouriteStoresPageAddsAnOfferToTheShoppingList() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.logIn(activity)
        AppRunner.navigate(activity, Route.HomeLeaflets)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val menu = navHost.childFragmentManager.fragments.filterIsInstance<MainLeafletFragment>().single().toolbar.toolbar.menu
        // Waits until the menu item is visible before triggering its action.
        AppRunner.settle { menu.findItem(R.id.action_bonial).isVisible }
        menu.performIdentifierAction(R.id.action_bonial, 0)

        val webView = AppRunner.shown<BonialFragment>(activity).requireView().findViewById<WebView>(R.id.webView)
        // lastLoadedUrl stays null until the fragment loads its page, and settle waits for it to
        // change.
        AppRunner.settle { shadowOf(webView).lastLoadedUrl }
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("http://127.0.0.1:18080/bonial/leaflet?region=region-1", url)

        // What the page's "+" button hands to window.Android.AddToShoppingList.
        val offer = Regex("data-offer=\"([^\"]*)\"").find(URL(url).readText())!!.groupValues[1].replace("&quot;", "\"")
        (shadowOf(webView).getJavascriptInterface(BonialCallback.NAMESPACE) as BonialCallback).AddToShoppingList(offer)
        // Adding happens asynchronously, so settle waits on the stored names before the assertion.
        AppRunner.settle { shoppingListNames() }

        assertEquals(listOf("Erdbeeren 500 g"), shoppingListNames())
    }
}
