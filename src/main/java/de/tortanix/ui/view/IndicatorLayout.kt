/*
 * Shows one circle indicator per item with a single one marked active. update and set rebuild
 * every circle, while setActive and setState only toggle the circles already present.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class IndicatorLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  fun update(count: Int, active: Int) {
    removeAllViews()
    for (i in 0 until count) {
      val view = CircleIndicatorView(context)
      view.setState(i == active)
      addView(view)
    }
    // With zero or one item there is nothing to page through, so the row stays hidden unless count
    // is at least 2.
    visibility = if (count > 1) VISIBLE else GONE
  }

  fun setActive(index: Int) {
    for (i in 0..childCount) {
      setState(i, i == index)
    }
  }

  fun set(count: Int) {
    removeAllViews()
    for (i in 0 until count) {
      val view = CircleIndicatorView(context)
      view.setState(i == 0)
      addView(view)
    }
    visibility = if (count > 1) VISIBLE else GONE
  }

  /**
   * Yields null for an index at or past childCount, or for a child that is not a
   * CircleIndicatorView, so setState does nothing there.
   */
  private fun getIndicator(index: Int) =
    if (childCount > index) getChildAt(index) as? CircleIndicatorView else null

  fun setState(index: Int, active: Boolean) {
    getIndicator(index)?.setState(active)
  }
}
