/*
 * Placeholder shown when there is no content. It pairs text with an image and never takes input
 * itself.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.ui.databinding.ViewEmptyBinding
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText

class EmptyView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : BindingWidget<ViewEmptyBinding>(context, attrs, defStyleAttr)
{
    /**
     * Text and image that describe one empty view. The class is open, so callers can subclass it.
     */
    open class State(
        val text: UiText,
        val image: UiImage
    )

    /**
     * Without clickable or focusable flags the view does not consume taps or take focus. Clearing
     * the foreground removes any foreground drawable.
     */
    init
    {
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
        foreground = null
    }

    override fun inflate(inflater: LayoutInflater) = ViewEmptyBinding.inflate(inflater, this, true)
}
