/*
 * Starts the whole app and checks the store screens through what AppRunner.describe reports on
 * screen. It covers the store list and its sorting, search through the list's view model, choosing
 * a favourite on the subscribe screen opened from the home store widget, and the store details
 * rows that start other activities. Helpers find views by depth-first search and turn the
 * described lines into the store names shown.
 */
package de.tortanix.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.merchant.StoreDetailsFragment
import de.tortanix.bela.presentation.merchant.StoreListFragment
import de.tortanix.bela.presentation.merchant.SubscribeStoreFragment
import de.tortanix.bela.presentation.sorting.SortingOrderFragment
import de.tortanix.store.feature.list.StoreListContract
import de.tortanix.store.feature.list.StoreListViewModel
import de.tortanix.store.feature.widget.StoreWidgetView
import de.tortanix.ui.view.ListItemView
import de.tortanix.whitelabel.domain.model.SortingOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J43-J45: the store list, choosing the favourite store and a store's details, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * The two store names in the order the list shows by default.
     */
    private val names = listOf("Markt Hauptstraße", "Markt am Bahnhof")

    /** The store names on the screen on top, in their order. */
    private fun shownStores(activity: MainActivity): List<String> {
        // Only lines after the last Dialog: marker are read; when there is none, lastIndexOf gives
        // -1 and drop(0) keeps every line.
        val lines = AppRunner.describe(activity)
        return lines.drop(lines.lastIndexOf("Dialog:") + 1).mapNotNull { line -> names.firstOrNull { line.endsWith(": $it") } }
    }

    private fun <T : View> View.find(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).find(type) }
        else -> emptyList()
    }

    /**
     * Fails unless exactly one ListItemView holds a TextView whose text equals the given text.
     */
    private fun View.rowWith(text: String): View =
        find(ListItemView::class.java).single { row -> row.find(TextView::class.java).any { it.text.toString() == text } }

    private fun start() = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

    @Test
    fun theStoresAreListedAndSortedByNameDescending() {
        val activity = start()
        AppRunner.navigate(activity, Route.StoreList)
        val list = AppRunner.shown<StoreListFragment>(activity)
        assertEquals(names, shownStores(activity))

        // Delivers a sorting result under SortingOrderFragment's key on the list's child fragment
        // manager, the way a chosen sort order would arrive.
        list.childFragmentManager.setFragmentResult(
            SortingOrderFragment.RESULT_KEY, bundleOf(SortingOrderFragment.RESULT_KEY to SortingOrder.NAME_DESC),
        )
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(listOf("Markt am Bahnhof", "Markt Hauptstraße"), shownStores(activity))

        // After sorting by name descending, position 1 is Markt Hauptstraße, and clicking it must
        // open the details.
        AppRunner.click(list.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView)
        AppRunner.settle { AppRunner.describe(activity) }
        AppRunner.shown<StoreDetailsFragment>(activity)
    }

    @Test
    fun theSearchMatchesNameStreetOrCityAndKeepsTheOrder() {
        val activity = start()
        AppRunner.navigate(activity, Route.StoreList)
        // ViewModelProvider on the shown fragment returns the view model that fragment already
        // uses.
        val viewModel = ViewModelProvider(AppRunner.shown<StoreListFragment>(activity))[StoreListViewModel::class.java]

        viewModel.setEvent(StoreListContract.Action.SelectSortingOrder(SortingOrder.NAME_DESC))
        // The sort order is set before the search, and the lower-case markt matches both stores,
        // which stay in descending order.
        viewModel.setEvent(StoreListContract.Action.SearchSubmit("markt"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(names.reversed(), shownStores(activity))

        // halle matches neither store name, so Markt am Bahnhof is found by its street or city.
        viewModel.setEvent(StoreListContract.Action.SearchTextChanged("halle"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(listOf("Markt am Bahnhof"), shownStores(activity))

        viewModel.setEvent(StoreListContract.Action.SearchTextChanged("Dresden"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(emptyList<String>(), shownStores(activity))
        // With no match the list shows its no-result message.
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": No store matches your search.") })
    }

    @Test
    fun aChosenStoreBecomesTheFavouriteOnTheHomeStoreWidget() {
        val activity = start()
        val widget = activity.window.decorView.find(StoreWidgetView::class.java).single()
        // Tapping the widget's card opens the subscribe screen.
        widget.viewBinding.cardView.performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        val subscribe = AppRunner.shown<SubscribeStoreFragment>(activity)
        AppRunner.click(subscribe.requireView().rowWith("Markt am Bahnhof"))
        AppRunner.settle { AppRunner.describe(activity) }

        // After a store is chosen the subscribe screen is gone, and the widget's first visible
        // text is that store's name.
        assertTrue(activity.supportFragmentManager.fragments.none { it is SubscribeStoreFragment })
        assertEquals("Markt am Bahnhof", widget.find(TextView::class.java).first { it.isShown }.text.toString())
    }

    @Test
    fun aStoresDetailsOpenTheDiallerMailAndBrowser() {
        val activity = start()
        AppRunner.navigate(activity, Route.StoreDetails("201"))
        val root = AppRunner.shown<StoreDetailsFragment>(activity).requireView()
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": Markt Hauptstraße") })

        // Each row click must start an activity; nextStartedActivity returns the intent
        // Robolectric recorded for it.
        val started = listOf("+49 341 123456", "hauptstrasse@example.com", "Website").map { text ->
            AppRunner.click(root.rowWith(text))
            AppRunner.settle { AppRunner.describe(activity) }
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW), started.map { it.action })
        // The phone number keeps its spaces in the tel: URI.
        assertEquals(
            listOf("tel:+49 341 123456", "mailto:hauptstrasse@example.com", "https://example.com/maerkte/hauptstrasse"),
            started.map { it.data.toString() },
        )
    }
}
