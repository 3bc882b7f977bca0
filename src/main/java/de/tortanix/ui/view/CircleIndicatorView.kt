/*
 * Small indicator that switches between an active and an inactive circle drawable as its
 * background.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.ui.R
import de.tortanix.ui.databinding.ViewCircleIndicatorBinding

class CircleIndicatorView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : BindingWidget<ViewCircleIndicatorBinding>(context, attrs, defStyleAttr)
{
    override fun inflate(inflater: LayoutInflater) = ViewCircleIndicatorBinding.inflate(inflater, this, true)

    /**
     * Nothing reads viewBinding during construction, so the layout is inflated on the first
     * setState call. Each call replaces the previous background.
     */
    fun setState(active: Boolean) =
        viewBinding.indicator.setBackgroundResource(
            if (active) R.drawable.circle_indicator_active else R.drawable.circle_indicator_inactive
        )
}
