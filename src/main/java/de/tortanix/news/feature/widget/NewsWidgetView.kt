/*
 * Widget for the news widget, which inflates its own layout into itself through the binding base
 * class.
 */
package de.tortanix.news.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import de.tortanix.news.feature.databinding.ViewNewsWidgetBinding
import de.tortanix.ui.view.BindingWidget

class NewsWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewNewsWidgetBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewNewsWidgetBinding {
        // Passing true attaches the inflated layout as children of this view.
        return ViewNewsWidgetBinding.inflate(inflater, this, true)
    }
}
