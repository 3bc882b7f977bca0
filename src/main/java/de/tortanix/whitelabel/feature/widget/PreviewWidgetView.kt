/*
 * An abstract base for preview widgets; every subclass gets the ViewPreviewWidgetBinding layout,
 * inflated into itself through the BindingWidget inflate hook.
 */
package de.tortanix.whitelabel.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import de.tortanix.ui.view.BindingWidget
import de.tortanix.whitelabel.feature.databinding.ViewPreviewWidgetBinding

abstract class PreviewWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BindingWidget<ViewPreviewWidgetBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewPreviewWidgetBinding {
        // The attach flag places the inflated views under this widget, so they are not returned
        // detached.
        val binding = ViewPreviewWidgetBinding.inflate(inflater, this, true)
        return binding
    }
}
