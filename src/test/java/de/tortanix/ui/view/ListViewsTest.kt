/*
 * Drives the list helpers on views built in code. The first test uses a RecyclerView with an
 * EmptyView and a minimal adapter, switching between empty and filled lists. It idles the main
 * looper so the adapter's posted results reach the views. The second test adds DetailsBuilder rows
 * to a LinearLayout, checks which parts of each ListItemView are shown, and checks that a row's
 * onClick runs on a click.
 */
package de.tortanix.ui.view

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.R
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerView
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.toUiText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListViewsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SMARD)

    /**
     * Shows each string as body text; the Unit event type means rows send no events.
     */
    private class TextAdapter : RecyclerViewAdapter<String, Unit>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            object : ViewBindingHolder<String, Unit, VhListItemBinding>(VhListItemBinding.inflate(inflater, parent, false)) {
                override fun bind(viewBinding: VhListItemBinding, item: String, onEvent: (Unit) -> Unit) {
                    viewBinding.itemView.setBody1(item.toUiText())
                }
            }
    }

    @Test
    fun theEmptyViewShowsWhileTheListHasNoItems() {
        val recyclerView = RecyclerView(context)
        val emptyView = EmptyView(context)
        recyclerView.emptyView = emptyView
        val adapter = TextAdapter()
        recyclerView.adapter = adapter
        // Before any items arrive, the list is hidden and the empty view is shown.
        assertEquals(View.GONE, recyclerView.visibility)
        assertEquals(View.VISIBLE, emptyView.visibility)

        adapter.update(listOf("Milk", "Bread"))
        // Runs the tasks posted to the main looper so that the new items and visibilities are
        // applied before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Milk", "Bread"), adapter.items)
        assertEquals(View.VISIBLE, recyclerView.visibility)
        assertEquals(View.GONE, emptyView.visibility)

        // A change of a non-empty list is diffed off the main thread.
        adapter.update(emptyList())
        // Waits at most about two seconds, 200 rounds of 10 ms, sleeping and idling the looper
        // only while old items remain; the assertion after the loop fails if the diff never lands.
        repeat(200) {
            if (adapter.items.isNotEmpty()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(View.VISIBLE, emptyView.visibility)
    }

    @Test
    fun detailRowsShowOnlyTheirTextsAndAClickableRowReportsClicks() {
        var clicks = 0
        val details = DetailsBuilder().apply {
            row {
                caption = "E-mail".toUiText()
                text1 = "jane@example.org".toUiText()
                onClick = { clicks++ }
            }
            // A row with only a title, set to inset its icon.
            row { setTitle("Inset".toUiText()); isIconInset = true }
        }.build()
        val layout = LinearLayout(context)
        details.forEach { layout.addDetails(it) }

        val first = layout.getChildAt(0) as ListItemView
        assertEquals("jane@example.org", first.text1.text.toString())
        assertEquals(View.VISIBLE, first.caption.visibility)
        assertEquals(View.GONE, first.title.visibility)
        assertEquals(View.GONE, first.checkbox.visibility)
        // A row with neither a title nor an inset keeps these parts gone.
        assertEquals(View.GONE, first.contentStart.visibility)
        first.viewBinding.root.performClick()
        assertEquals(1, clicks)

        val second = layout.getChildAt(1) as ListItemView
        assertEquals(View.VISIBLE, second.title.visibility)
        // Unlike in the first row, the title and contentStart show for this title-only, inset row.
        assertEquals(View.VISIBLE, second.contentStart.visibility)
    }
}
