/*
 * Plain pager page that inflates its binding into itself and exposes the image view for callers.
 */
package de.tortanix.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import de.tortanix.ui.databinding.ViewImagePagerItemBinding

internal class ImagePagerItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PagerItemView<ViewImagePagerItemBinding>(context, attrs, defStyleAttr) {

    /**
     * Public handle so callers can load into it, for example with setImage or loadUrl.
     */
    val imageView: ImageView =  viewBinding.imageView

    override fun inflate(inflater: LayoutInflater): ViewImagePagerItemBinding =
            ViewImagePagerItemBinding.inflate(inflater, this, true)
}
