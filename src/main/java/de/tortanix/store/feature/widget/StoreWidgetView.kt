/*
 * Custom view that inflates the store widget layout into itself. It exposes the inner store view's
 * map lifecycle owner, which the mapper's populateMarker uses to reach the map.
 */
package de.tortanix.store.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.store.feature.MapView
import de.tortanix.store.feature.databinding.ViewStoreWidgetBinding
import de.tortanix.ui.view.BindingWidget

internal class StoreWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewStoreWidgetBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater) = ViewStoreWidgetBinding.inflate(inflater, this, true)

    val lifecycle: MapView.Owner
        get() = viewBinding.storeView.lifecycle
}
