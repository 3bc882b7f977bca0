/*
 * Wraps a card layout holding an image as a reusable widget, exposes that image view, and passes
 * click listeners on to the card so callers react to taps on it.
 */
package de.tortanix.ui.recyclerview.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import de.tortanix.ui.databinding.ViewCardImagePreviewItemBinding
import de.tortanix.ui.view.BindingWidget

open class ImagePreviewItemCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewCardImagePreviewItemBinding>(context, attrs, defStyleAttr) {

    val imageView: AppCompatImageView = viewBinding.imageView

    override fun inflate(inflater: LayoutInflater) =
        ViewCardImagePreviewItemBinding.inflate(inflater, this, true)

    /**
     * This goes to the inner card, not this container, so a tap on the card fires the listener.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        viewBinding.cardView.setOnClickListener(l)
    }
}
