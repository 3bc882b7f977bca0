/*
 * Drives the app through AppRunner to the leaflets page of the bottom menu. A logged-in customer
 * must see two leaflets, and one of them opens in the pager. A guest gets a prompt to choose a
 * store instead. Screens are found by walking the whole fragment tree, because the pages sit in
 * the nav host's child fragment manager.
 */
package de.tortanix.leaflet

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.leaflet.LeafletPagerFragment
import de.tortanix.bela.presentation.main.MainLeafletFragment
import de.tortanix.ui.recyclerview.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J36: the leaflets page of the bottom menu lists the leaflets of the customer's favourite store; one opens
 * in the leaflet pager.
 */
@RunWith(RobolectricTestRunner::class)
class LeafletScreensTest {
    @get:Rule
    val standIn = StandInRule()

    /** The newest screen of [T], also among the bottom-menu pages of the nav host. */
    private inline fun <reified T : Fragment> MainActivity.found(): T =
        supportFragmentManager.all().filterIsInstance<T>().last()

    /**
     * Depth-first: each fragment comes before its children, and only added fragments are descended
     * into. For a host H holding a page P, the result is [H, P].
     */
    fun FragmentManager.all(): List<Fragment> =
        fragments.flatMap { listOf(it) + if (it.isAdded) it.childFragmentManager.all() else emptyList() }

    @Test
    fun theFavouriteStoresLeafletsAreListedAndOneOpens() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.logIn(activity)
        AppRunner.navigate(activity, Route.HomeLeaflets)

        val list = activity.found<MainLeafletFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter fills asynchronously, so settle waits on its item count before it is
        // checked.
        AppRunner.settle { list.adapter?.itemCount }
        assertEquals(2, list.adapter?.itemCount)
        val texts = AppRunner.describe(activity)
        // The described texts are the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.any { it.endsWith("Wochenprospekt") } && texts.any { it.endsWith("Weinwelt") })

        // Clicks the card view inside the first row rather than the row itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardView).performClick()
        AppRunner.shown<LeafletPagerFragment>(activity)
        // Waits until the pager's description contains "Page 1 of 2", and the assertion repeats
        // that check with the text as its message.
        val pages = AppRunner.describeWhen(activity) { it.contains("Page 1 of 2") }
        assertTrue(pages, pages.contains("Page 1 of 2"))
    }

    @Test
    fun aGuestWithoutFavouriteStoreIsAskedToChooseOne() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.HomeLeaflets)

        activity.found<MainLeafletFragment>()
        // A guest has no favourite store, so the page shows the prompt instead of a list.
        assertTrue(AppRunner.describe(activity).any { it.endsWith("Choose your store to see its leaflets.") })
    }
}
