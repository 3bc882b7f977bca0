/*
 * Adapts ViewPager2's page-change callback to three lambdas, each forwarded unchanged; every
 * lambda defaults to a no-op, so callers pass only the events they need, such as
 * OnPageChangeListener(pageSelected = { ... }).
 */
package de.tortanix.ui.pager

import androidx.viewpager2.widget.ViewPager2

class OnPageChangeListener(
        val pageSelected: (position: Int) -> Unit = {},
        val pageScrolled: (
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) -> Unit = { _, _, _ -> },
        val pageScrollStateChanged: (state: Int) -> Unit = {}
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        pageSelected.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageScrollStateChanged.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }
}
