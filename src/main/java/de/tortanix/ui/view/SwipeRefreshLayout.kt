package de.tortanix.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView

import androidx.annotation.StyleRes

class SwipeRefreshLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @StyleRes defStyleAttr: Int = 0,
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

  /**
   * The view that can be scrolled. This might be a [ListView].
   */
  var scrollableView: View? = null

  /**
   * Shows the refresh indicator.
   */
  fun start() {
    // Posted to the view's message queue instead of being set synchronously.
    post { isRefreshing = true }
  }

  /**
   * Hides the refresh indicator after a delay and clears the drawing cache and animation.
   */
  fun stop() {
    // The indicator stays up for 1000 ms after stop; a start() within that window is undone when
    // this callback runs.
    postDelayed({
      isRefreshing = false
      destroyDrawingCache();
      clearAnimation();
    }, 1000)
  }

  /**
   * Check [android.widget.ListView.canScrollVertically]
   */
  override fun canChildScrollUp(): Boolean {
    return when (val child = scrollableView) {
      // Without a scrollableView a pull always triggers a refresh.
      null -> false
      is AbsListView -> {
        // Check [android.widget.ListView]
        child.getChildCount() > 0
            && (child.getFirstVisiblePosition() > 0 || child.getChildAt(0)
          .getTop() < child.getPaddingTop())
      }
      else -> {
        // Check [android.widget.ScrollView]
        child.scrollY > 0
      }
    }
  }

  /**
   * Calls the [stop] method before saving the state.
   *
   * @see android.view.View.onSaveInstanceState
   */
  override fun onSaveInstanceState(): Parcelable? {
    stop()
    return super.onSaveInstanceState()
  }
}
