/*
 * Builds a full-width card button whose label and icon are read from the ButtonCardView styled
 * attributes in XML.
 */
package de.tortanix.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import de.tortanix.ui.R
import de.tortanix.ui.databinding.CardButtonViewBinding
import de.tortanix.ui.view.BindingWidget

class ButtonCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BindingWidget<CardButtonViewBinding>(context, attrs, defStyleAttr) {

    init {
        // The view fills the parent's width and wraps its height unless the parent gives other
        // params when adding it.
        layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ButtonCardView,
                defStyleAttr,
                0)

        viewBinding.text.text = typedArray.getString(R.styleable.ButtonCardView_text)

        // A value of -1 means no icon was set, so the layout's own image stays.
        val iconResId = typedArray.getResourceId(R.styleable.ButtonCardView_icon, -1)
        if (iconResId != -1) {
            viewBinding.icon.setImageResource(iconResId)
        }

        // Returns the TypedArray to the framework, so it must come after every read.
        typedArray.recycle()
    }

    override fun inflate(inflater: LayoutInflater) =
            CardButtonViewBinding.inflate(inflater, this, true)
}
