package de.tortanix.store.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.store.feature.MapView
import de.tortanix.store.feature.databinding.ViewStoreBinding
import de.tortanix.ui.view.BindingWidget

/**
 * A store's two text lines over its map; [lifecycle] drives the map with the host fragment.
 */
class StoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewStoreBinding>(context, attrs, defStyleAttr) {

    val lifecycle: MapView.Owner by lazy { MapView.Owner(viewBinding.mapView) }

    override fun inflate(inflater: LayoutInflater) = ViewStoreBinding.inflate(inflater, this, true)
}
