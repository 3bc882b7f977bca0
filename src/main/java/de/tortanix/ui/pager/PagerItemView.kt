/*
 * Base for pager pages built on BindingWidget that makes each page fill its parent.
 */
package de.tortanix.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.tortanix.ui.view.BindingWidget

abstract class PagerItemView<VB : ViewBinding> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BindingWidget<VB>(context, attrs, defStyleAttr) {

    /**
     * ViewPager2 rejects pages that don't fill it, so both dimensions are match_parent.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
