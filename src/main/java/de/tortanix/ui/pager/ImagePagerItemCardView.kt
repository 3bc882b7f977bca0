/*
 * Card-style pager page that inflates its binding into itself and forwards click handling to the
 * inner card.
 */
package de.tortanix.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.ui.databinding.ViewCardImagePagerItemBinding
import de.tortanix.ui.view.setSelectableForeground

internal class ImagePagerItemCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PagerItemView<ViewCardImagePagerItemBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewCardImagePagerItemBinding =
            ViewCardImagePagerItemBinding.inflate(inflater, this, true)

    /**
     * Puts the listener on the inner card rather than on this wrapper, and shows the selectable
     * foreground only while a listener is set; passing null also removes the foreground.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        with(viewBinding.cardView) {
            if (onClickListener != null) setSelectableForeground()
            else foreground = null
            setOnClickListener(onClickListener)
        }
    }
}
