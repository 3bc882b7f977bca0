/*
 * Custom pager page that inflates its layout into itself and exposes the bound image view so
 * callers can fill it.
 */
package de.tortanix.slider.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import de.tortanix.slider.feature.databinding.ViewSliderPagerItemBinding
import de.tortanix.ui.pager.PagerItemView

class SliderItemPagerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PagerItemView<ViewSliderPagerItemBinding>(context, attrs, defStyleAttr) {

    /**
     * Read once during construction, after the base class initializers have run.
     */
    val imageView: ImageView = viewBinding.itemView.imageView

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    override fun inflate(inflater: LayoutInflater): ViewSliderPagerItemBinding =
        ViewSliderPagerItemBinding.inflate(inflater, this, true)
}
