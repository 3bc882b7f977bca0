/*
 * Starts the app from its launcher intent with AppRunner, navigates to the news list and reads the
 * screen description. One test clicks the second row and expects the details fragment with its
 * text. The other delivers a sorting result to the list's child fragment manager and submits
 * searches to the list's view model. It expects the shown titles to reorder, narrow and finally
 * give way to the empty view. Each step waits in AppRunner.settle before the screen is read again.
 */
package de.tortanix.news

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.news.NewsDetailsFragment
import de.tortanix.bela.presentation.news.NewsListFragment
import de.tortanix.bela.presentation.sorting.SortingOrderFragment
import de.tortanix.news.feature.list.NewsListContract
import de.tortanix.news.feature.list.NewsListViewModel
import de.tortanix.whitelabel.domain.model.SortingOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J42: the news list and a news item, opened from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Only lines ending in ": " plus one of these titles count as news rows. The tests expect just
     * the first two titles ever to be shown.
     */
    private val titles = listOf("Neue Öffnungszeiten am Markt", "Wochenmarkt-Fest", "Sommerferien-Aktion", "Ankündigung 2100")

    /** The news titles on the screen on top, in their order. */
    private fun shownTitles(activity: MainActivity): List<String> {
        val lines = AppRunner.describe(activity)
        // Keeps the lines after the last "Dialog:" marker, so rows from screens underneath are
        // dropped. With no marker, lastIndexOf gives -1 and the whole description is used.
        return lines.drop(lines.lastIndexOf("Dialog:") + 1).mapNotNull { line -> titles.firstOrNull { line.endsWith(": $it") } }
    }

    private fun openList(): Pair<MainActivity, NewsListFragment> {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.NewsList)
        return activity to AppRunner.shown(activity)
    }

    @Test
    fun theListShowsTheCurrentNewsNewestFirstAndAnItemOpensItsDetails() {
        val (activity, list) = openList()

        // In the default order Wochenmarkt-Fest is first, so the row at position 1, clicked below,
        // is the other item.
        assertEquals(listOf("Wochenmarkt-Fest", "Neue Öffnungszeiten am Markt"), shownTitles(activity))

        val recyclerView = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        AppRunner.shown<NewsDetailsFragment>(activity)
        val details = AppRunner.describe(activity)
        assertTrue(details.toString(), details.any { it.endsWith(": Ab Montag bis 22 Uhr") })
        assertTrue(details.toString(), details.any { it.endsWith(": Read more") })
    }

    @Test
    fun theSearchKeepsMatchingNewsAndTheOrderComesFromTheSortingDialog() {
        val (activity, list) = openList()
        // Looks the view model up in the list fragment's own store, so the events below reach the
        // instance the screen already observes.
        val viewModel = ViewModelProvider(list)[NewsListViewModel::class.java]

        // Sends DATE_ASC under the result key, as the sorting dialog would, which swaps the two
        // titles into oldest-first order.
        list.childFragmentManager.setFragmentResult(
            SortingOrderFragment.RESULT_KEY, bundleOf(SortingOrderFragment.RESULT_KEY to SortingOrder.DATE_ASC),
        )
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(listOf("Neue Öffnungszeiten am Markt", "Wochenmarkt-Fest"), shownTitles(activity))

        viewModel.setEvent(NewsListContract.Action.SearchSubmit("erzeuger"))
        AppRunner.settle { AppRunner.describe(activity) }
        // Neither shown title contains "erzeuger", so this expectation depends on the search
        // looking beyond titles and past letter case.
        assertEquals(listOf("Wochenmarkt-Fest"), shownTitles(activity))

        viewModel.setEvent(NewsListContract.Action.SearchSubmit("Kürbis"))
        AppRunner.settle { AppRunner.describe(activity) }
        assertEquals(emptyList<String>(), shownTitles(activity))
        val emptyView = list.requireView().findViewById<View>(R.id.emptyView)
        // With nothing matching, the empty view must be visible and show the search message, not
        // just an empty list.
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": No news matches your search.") } && emptyView.isShown)
    }
}
