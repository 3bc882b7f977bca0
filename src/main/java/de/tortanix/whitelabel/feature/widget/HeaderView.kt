/*
 * A header widget that supplies its ViewWidgetHeaderBinding to the BindingWidget base through the
 * inflate hook.
 */
package de.tortanix.whitelabel.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import de.tortanix.ui.view.BindingWidget
import de.tortanix.whitelabel.feature.databinding.ViewWidgetHeaderBinding

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BindingWidget<ViewWidgetHeaderBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewWidgetHeaderBinding {
        // Passing true attaches the inflated layout directly under this widget, so the binding's
        // views are already inside it when it is returned.
        val binding = ViewWidgetHeaderBinding.inflate(inflater, this, true)
        return binding
    }
}
