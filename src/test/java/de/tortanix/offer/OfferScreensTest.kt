/*
 * Opens the offer screens from the launcher start through AppRunner under StandInRule, whose
 * server a test may change before launch. The tests check four things. An offer's action button
 * puts it on the shopping list, read back straight from the app's SQLite file. An offer's details
 * open the pager at that offer. An emptied offer list leaves the pager empty with a message. A tap
 * in the offer list dialog moves the pager to the tapped offer.
 */
package de.tortanix.offer

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.bela.presentation.offer.OfferListFragment
import de.tortanix.bela.presentation.offer.OfferPagerFragment
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J35: the offers of the stand-in in the offer pager; its action puts the offer on the shopping list.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreensTest {
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, so each use reads standIn.server anew.
     */
    private val server get() = standIn.server

    private fun MainActivity.pager() =
        AppRunner.shown<OfferPagerFragment>(this).requireView().findViewById<ViewPager2>(R.id.viewPager)

    private fun shoppingListNames(): List<String> {
        // Opens the app's own app.db file read-only in a second connection; use closes both the
        // cursor and the database after each call.
        val path = RuntimeEnvironment.getApplication().getDatabasePath("app.db").path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM ${DatabaseConstants.ITEMS_TABLE}", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
        }
    }

    @Test
    fun anOfferOfThePagerGoesOnTheShoppingList() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.OfferPager(0))
        assertEquals(2, activity.pager().adapter?.itemCount)

        // The first child of ViewPager2 is its inner RecyclerView. Page 0's view is taken from the
        // holder at adapter position 0.
        val page = (activity.pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        page.findViewById<View>(R.id.buttonAction).performClick()
        // The shopping-list write is checked only after AppRunner.settle, which is given the same
        // database read.
        AppRunner.settle { shoppingListNames() }

        assertEquals(listOf("Vollmilch 1 l"), shoppingListNames())
    }

    @Test
    fun anOffersDetailsOpenThePagerAtThatOffer() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.OfferDetails("502"))

        // Offer 502 is expected as the second page, index 1, with its title on screen.
        assertEquals(1, activity.pager().currentItem)
        assertTrue(AppRunner.describe(activity).any { it.endsWith("Bio-Äpfel 1 kg") })
    }

    @Test
    fun withoutOffersThePagerSaysSo() {
        // Cleared before the app starts, so its first offer load finds nothing.
        server.offerRoutes.offers.clear()
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.OfferPager(null))

        assertEquals(0, activity.pager().adapter?.itemCount)
        assertTrue(AppRunner.describe(activity).any { it.endsWith("There are no offers right now.") })
    }

    @Test
    fun theOfferListShowsTheOffersAndATapOpensOne() {
        // No route or link of the app opens the list (README), so it is shown as the app shows its screens.
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // showDialog on the activity's fragment manager puts the list on screen without any route.
        OfferListFragment().showDialog(activity.supportFragmentManager)
        val list = AppRunner.shown<OfferListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppRunner.settle { list.adapter?.itemCount }
        assertEquals(2, list.adapter?.itemCount)

        // A tap on the row at position 1 is expected to turn the pager to page 1.
        AppRunner.click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(1, activity.pager().currentItem)
    }
}
