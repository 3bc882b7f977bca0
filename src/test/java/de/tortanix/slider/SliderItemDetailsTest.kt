/*
 * Starts the app, finds the single SliderWidgetView in the activity's view tree, switches it to
 * its second page without animation and taps that page. It then checks that the slider item
 * details show the item's title. Robolectric's package manager is told that a WebView is
 * available, and tapping the link row must open WebViewFragment on the item's URL.
 */
package de.tortanix.slider

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.presentation.slider.SliderItemDetailsFragment
import de.tortanix.bela.presentation.web.WebViewFragment
import de.tortanix.slider.feature.widget.SliderWidgetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J32: a tap on a home slider item opens its details, and their link row opens the item's page. */
@RunWith(RobolectricTestRunner::class)
class SliderItemDetailsTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Depth-first search: a matching view is returned without looking at its children, otherwise
     * the children of a ViewGroup are searched in order and the results are concatenated.
     */
    private fun <T : View> View.find(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).find(type) }
        else -> emptyList()
    }

    @Test
    fun aSliderItemOpensItsDetailsAndItsLink() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        val slider = activity.window.decorView.find(SliderWidgetView::class.java).single()
        // smoothScroll false switches page at once, so settling does not have to wait for an
        // animation.
        slider.viewBinding.viewPager.setCurrentItem(1, false)
        AppRunner.settle { AppRunner.describe(activity) }

        // ViewPager2 holds its pages in a RecyclerView as its first child, so the view holder at
        // adapter position 1 is the second page.
        val pages = slider.viewBinding.viewPager.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        val details = AppRunner.shown<SliderItemDetailsFragment>(activity)
        val shown = AppRunner.describe(activity)
        // The described lines are passed as the failure message, so a failing assertion shows what
        // was on screen.
        assertTrue(shown.toString(), shown.any { it.endsWith(": Wochenmarkt") })

        // A device has a WebView to show the page in.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        AppRunner.clickText(activity, details.requireView(), "Learn more")
        val web = AppRunner.shown<WebViewFragment>(activity)
        // lastLoadedUrl is the URL last loaded into the fragment's WebView.
        assertEquals("https://example.com/markt", shadowOf(web.viewBinding.webView).lastLoadedUrl)
    }
}
