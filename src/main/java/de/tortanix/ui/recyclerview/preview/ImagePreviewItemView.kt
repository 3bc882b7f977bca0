/*
 * Gives PreviewItemView its image preview layout by inflating that layout attached to this view,
 * and the binding type parameter ties the base class to it.
 */
package de.tortanix.ui.recyclerview.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.ui.databinding.ViewImagePreviewItemBinding

class ImagePreviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewItemView<ViewImagePreviewItemBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater) =
        ViewImagePreviewItemBinding.inflate(inflater, this, true)
}
