/*
 * Custom view for the slider carousel: it inflates its binding into itself and shows items through
 * one SliderItemPagerAdapter, which the init block sets on the view pager.
 */
package de.tortanix.slider.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.slider.feature.databinding.ViewSliderWidgetBinding
import de.tortanix.ui.view.BindingWidget

class SliderWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewSliderWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Public so that setup and setState in the mapper can wire events to it and replace its items.
     */
    val adapter = SliderItemPagerAdapter()

    init {
        viewBinding.viewPager.adapter = adapter
    }

    override fun inflate(inflater: LayoutInflater): ViewSliderWidgetBinding =
        ViewSliderWidgetBinding.inflate(inflater, this, true)
}
