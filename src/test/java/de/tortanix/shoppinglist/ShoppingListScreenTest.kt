/*
 * Drives the running app through its UI to exercise the shopping list page and its item details
 * screen. openList starts MainActivity from the launcher intent, taps the bottom menu entry and
 * returns the single MainShoppingListFragment in the nav host. Because each openList call starts a
 * new activity, calling it a second time checks what survived a restart. Rows are read from the
 * adapter's items as name and checked pairs, while gestures work through real touch events, view
 * clicks, or the ItemTouchHelper callback. Every action is followed by a settle so the next lookup
 * finds the updated views.
 */
package de.tortanix.shoppinglist

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import com.google.android.material.textfield.TextInputLayout
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.presentation.main.MainShoppingListFragment
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsFragment
import de.tortanix.shoppinglist.feature.item.list.ItemListContract
import de.tortanix.shoppinglist.feature.item.list.ItemTouchCallback
import de.tortanix.shoppinglist.feature.item.view.ShoppingListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J46 and J47: the shopping list page of the bottom menu and its item details, in the running app.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListScreenTest {
    @get:Rule
    val standIn = StandInRule()
    private val context = RuntimeEnvironment.getApplication()

    /** Starts the app and opens the shopping list through the bottom menu. */
    private fun openList(): Pair<MainActivity, MainShoppingListFragment> {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        activity.viewBinding.bottomNavigation.findViewById<View>(R.id.nav_home_shopping_list).performClick()
        AppRunner.settle { AppRunner.describe(activity) }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() fails the test if the page is missing or appears more than once among the nav
        // host's child fragments.
        return activity to navHost.childFragmentManager.fragments.filterIsInstance<MainShoppingListFragment>().single()
    }

    /**
     * Reads the adapter's data rather than the views and keeps only ListItem entries, so entries
     * of any other type are ignored.
     */
    private fun MainShoppingListFragment.rows() =
        viewBinding.itemsWidget.itemAdapter.items.filterIsInstance<ItemListContract.ListItem>().map { it.name to it.isChecked }

    private val MainShoppingListFragment.recyclerView: RecyclerView
        get() = viewBinding.itemsWidget.viewBinding.recyclerView

    /**
     * The !! fails when the adapter position has no bound view holder.
     */
    private fun MainShoppingListFragment.row(index: Int) =
        recyclerView.findViewHolderForAdapterPosition(index)!!

    /**
     * ItemTouchHelper attaches itself as an item decoration, so the single one is picked from the
     * decorations. Its callback is then read from the mCallback field by reflection, because the
     * class offers no public accessor for it.
     */
    private fun MainShoppingListFragment.touchCallback(): ItemTouchCallback {
        val helper = (0 until recyclerView.itemDecorationCount).map(recyclerView::getItemDecorationAt)
            .filterIsInstance<ItemTouchHelper>().single()
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchCallback
    }

    private fun settle(activity: MainActivity) = AppRunner.settle { AppRunner.describe(activity) }

    private fun details(activity: MainActivity) = AppRunner.shown<ItemDetailsFragment>(activity).requireView()

    private fun View.field(id: Int) = findViewById<TextInputLayout>(id)

    /**
     * Opens an empty details screen with the add button, types the prefix and name, and submits.
     * An empty prefix is typed as empty text, and settling after the click and after submitting
     * lets the next step find the new screen.
     */
    private fun addItem(activity: MainActivity, page: MainShoppingListFragment, prefix: String, name: String) {
        page.viewBinding.buttonAdd.performClick()
        settle(activity)
        val details = details(activity)
        AppRunner.type(details, R.id.tilPrefix, prefix)
        AppRunner.type(details, R.id.tilName, name)
        details.findViewById<View>(R.id.buttonSubmit).performClick()
        settle(activity)
    }

    @Test
    fun itemsAreKeptAfterARestartAndCheckedOffReorderedDeletedAndCleared() {
        // Items added on this first activity are checked again after a second openList starts the
        // app anew.
        val (first, added) = openList()
        addItem(first, added, "2", "Milk")
        addItem(first, added, "", "Bread")
        addItem(first, added, "", "Eggs")
        assertEquals(listOf("Milk" to false, "Bread" to false, "Eggs" to false), added.rows())

        val (activity, page) = openList()
        assertEquals(listOf("Milk" to false, "Bread" to false, "Eggs" to false), page.rows())
        // The name also appears in the described screen, so Bread is rendered on screen and not
        // only held in the adapter.
        assertTrue(AppRunner.describe(activity).toString().contains("Bread"))

        // a checked item goes behind the unchecked ones
        (page.row(0).itemView as ShoppingListItemView).listItem.checkbox.performClick()
        settle(activity)
        assertEquals(listOf("Bread" to false, "Eggs" to false, "Milk" to true), page.rows())

        // a finger holds Bread, drags it below Eggs and lets go: the order is kept after a restart
        val bread = page.row(0).itemView
        // Each event has down time 0, x 10 and a y measured from the middle of Bread's row. The
        // main looper is idled for one second after every event, so the press lasts long enough
        // for the helper to start a drag.
        fun touch(action: Int, dy: Float) = page.recyclerView.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, bread.height / 2f + dy, 0)
        ).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, 1f)
        // Moving 1.4 row heights down from the middle of Bread carries it past Eggs, so the two
        // rows swap.
        touch(MotionEvent.ACTION_MOVE, 1.4f * bread.height)
        touch(MotionEvent.ACTION_UP, 1.4f * bread.height)
        settle(activity)
        // Milk stays checked and last, because the drag only reorders the unchecked rows.
        assertEquals(listOf("Eggs" to false, "Bread" to false, "Milk" to true), page.rows())
        val (restarted, reopened) = openList()
        assertEquals(listOf("Eggs" to false, "Bread" to false, "Milk" to true), reopened.rows())

        // swiping Bread away
        reopened.touchCallback().onSwiped(reopened.row(1), ItemTouchHelper.START)
        settle(restarted)
        assertEquals(listOf("Eggs" to false, "Milk" to true), reopened.rows())

        // The clear action asks for confirmation in an AlertDialog, and only its positive button
        // empties the list.
        reopened.toolbar.toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        settle(restarted)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(restarted)
        assertEquals(emptyList<Pair<String?, Boolean>>(), reopened.rows())
        // With no rows left, the page shows the empty-list message as a text view.
        assertTrue(AppRunner.describe(restarted).contains("MaterialTextView: " + context.getString(R.string.msg_shopping_list_empty)))
    }

    @Test
    fun anItemOpensInItsDetailsAndIsEditedThere() {
        val (activity, page) = openList()
        addItem(activity, page, "2", "Milk")

        // Tapping a row opens its details with the stored name and prefix filled in.
        page.row(0).itemView.performClick()
        settle(activity)
        val details = details(activity)
        assertEquals("Milk", details.field(R.id.tilName).editText!!.text.toString())
        assertEquals("2", details.field(R.id.tilPrefix).editText!!.text.toString())
        AppRunner.type(details, R.id.tilName, "Oat milk")
        details.findViewById<View>(R.id.buttonSubmit).performClick()
        settle(activity)

        assertEquals(listOf("Oat milk" to false), page.rows())
        // Reopening the edited item shows that changing the name kept the prefix 2.
        page.row(0).itemView.performClick()
        settle(activity)
        assertEquals("2", details(activity).field(R.id.tilPrefix).editText!!.text.toString())
    }

    @Test
    fun anItemWithoutNameIsNotSaved() {
        val (activity, page) = openList()
        page.viewBinding.buttonAdd.performClick()
        settle(activity)
        val details = details(activity)
        details.findViewById<View>(R.id.buttonSubmit).performClick()
        settle(activity)

        // Submitting without a name sets an error on the name field, keeps the details screen
        // added, and stores nothing.
        assertNotNull(details.field(R.id.tilName).error)
        assertTrue(AppRunner.shown<ItemDetailsFragment>(activity).isAdded)
        assertEquals(emptyList<Pair<String?, Boolean>>(), page.rows())
    }

    @Test
    fun aSearchWithoutMatchSaysSoAndOneWithAMatchShowsIt() {
        val (activity, page) = openList()
        addItem(activity, page, "", "Milk")
        // The search field is the action view of the toolbar's search item; it is expanded before
        // a query is set.
        val searchView = page.toolbar.toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        searchView.isIconified = false

        // With submit false only the text change drives the search, and tea matches nothing, so
        // the no-result message is shown.
        searchView.setQuery("tea", false)
        settle(activity)
        assertTrue(AppRunner.describe(activity).contains("MaterialTextView: " + context.getString(R.string.msg_shopping_list_search_empty)))

        searchView.setQuery("mil", false)
        settle(activity)
        // Results go to the separate searchAdapter; the query mil finds Milk despite the capital
        // M.
        assertEquals(
            listOf("Milk"),
            page.viewBinding.itemsWidget.searchAdapter.items.filterIsInstance<ItemListContract.ListItem>().map { it.name },
        )
    }
}
