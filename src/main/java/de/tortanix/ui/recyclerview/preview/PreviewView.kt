/*
 * Shows adapter items in a one-row horizontal grid and keeps an indicator in step with them.
 * Setting an adapter sizes the indicator to the item count and scrolls back to the start, and
 * later updates from that adapter do the same. On API 23 and later, every scroll marks each
 * indicator entry as visible or not, using the layout manager's first and last visible positions.
 * On older versions the indicator is hidden instead.
 */
package de.tortanix.ui.recyclerview.preview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import de.tortanix.log.Log
import de.tortanix.ui.databinding.ViewListHorizontalWidgetBinding
import de.tortanix.ui.recyclerview.RecyclerView
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.view.BindingWidget
import de.tortanix.ui.view.IndicatorLayout
import de.tortanix.ui.view.hide

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewListHorizontalWidgetBinding>(context, attrs, defStyleAttr) {

  private val recyclerView: RecyclerView = viewBinding.recyclerView
  private val indicatorView: IndicatorLayout = viewBinding.indicatorView

  init {
    recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT, ORIENTATION, REVERSE)
    registerIndicatorUpdates()
  }

  override fun inflate(inflater: LayoutInflater) =
      ViewListHorizontalWidgetBinding.inflate(inflater, this, true)

  /**
   * Assigning null only clears the recycler view's adapter, and the indicator keeps its last
   * count.
   */
  var adapter: RecyclerViewAdapter<*, *>?
    get() = recyclerView.adapter
    set(value) {
      registerAdapter(value)
    }

  private fun registerAdapter(adapter: RecyclerViewAdapter<*, *>?) {
    recyclerView.adapter = adapter

    if (adapter != null) {
      onItemsChanged(adapter.itemCount)
      // Each update hands over the new entry list, so the indicator count follows its size.
      adapter.addOnUpdateListener { entries -> onItemsChanged(entries.size) }
    }
  }

  private fun onItemsChanged(count: Int) {
    // An empty list is not scrolled, because it has no position 0 to scroll to.
    if (count > 0) {
      recyclerView.scrollToPosition(0)
    }

    indicatorView.set(count)
  }

  private fun registerIndicatorUpdates() {
    if (Build.VERSION.SDK_INT >= 23) {
      recyclerView.setOnScrollChangeListener { _, _, _, _, _ -> updateIndicatorState() }
    } else {
      indicatorView.hide()
    }
  }

  /**
   * Treats each indicator child index as an adapter position, which assumes one indicator entry
   * per item.
   */
  private fun updateIndicatorState() =
      (0 until indicatorView.childCount).forEach { index ->
        indicatorView.setState(index, isItemVisible(index))
      }

  /**
   * With items 2 to 4 on screen, position 3 gives true and position 5 gives false, and partly
   * visible items count as visible.
   */
  private fun isItemVisible(position: Int): Boolean {
    val layoutManager = recyclerView.layoutManager

    if (layoutManager is GridLayoutManager) {
      val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
      val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

      return (position <= lastVisibleItemPosition) && (firstVisibleItemPosition <= position)
    } else {
      Log.warning(this, "Recycler view layout manager was null.")
    }

    return false
  }

  companion object {
    const val SPAN_COUNT = 1
    const val ORIENTATION = androidx.recyclerview.widget.RecyclerView.HORIZONTAL
    const val REVERSE = false
  }
}
