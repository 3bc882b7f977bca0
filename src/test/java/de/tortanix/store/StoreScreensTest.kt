package de.tortanix.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J43-J45: the store list, choosing the favourite store and a store's details, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        if (::server.isInitialized) server.stop()
    }

    private val names = listOf("Markt Hauptstraße", "Markt am Bahnhof")

    /** The store names on the screen on top, in their order. */
    private fun shownStores(activity: MainActivity): List<String> {
        val lines = AppRunner.describe(activity)
        return lines.drop(lines.lastIndexOf("Dialog:") + 1).mapNotNull { line -> names.firstOrNull { line.endsWith(": $it") } }
    }

    private fun <T : View> View.find(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).find(type) }
        else -> emptyList()
    }

    private fun View.rowWith(text: String): View =
        find(ListItemView::class.java).single { row -> row.find(TextView::class.java).any { it.text.toString() == text } }

    private fun start() = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

    @Test
    fun theSearchMatchesNameStreetOrCityAndKeepsTheOrder() {
        val activity = start()
        AppRunner.navigate(activity, Route.StoreList)
        val viewModel = ViewModelProvider(AppRunner.shown<StoreListFragment>(activity))[StoreListViewModel::class.java]

        viewModel.setEvent(StoreListContract.Action.SelectSortingOrder(SortingOrder.NAME_DESC))
        viewModel.setEvent(StoreListContract.Action.SearchSubmit("markt"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(names.reversed(), shownStores(activity))

        viewModel.setEvent(StoreListContract.Action.SearchTextChanged("halle"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(listOf("Markt am Bahnhof"), shownStores(activity))

        viewModel.setEvent(StoreListContract.Action.SearchTextChanged("Dresden"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(emptyList<String>(), shownStores(activity))
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": Kein Markt passt zu Ihrer Suche.") })
    }
}
