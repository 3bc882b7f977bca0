/*
 * Card that inflates its binding into itself and exposes the inner LinearLayout that callers fill
 * with child views.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.tortanix.ui.databinding.CardGroupViewBinding

class GroupCardView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : BindingWidget<CardGroupViewBinding>(context, attrs, defStyleAttr)
{
    val linearLayout: LinearLayout

    init
    {
        // Reading viewBinding in init inflates the layout at construction, so linearLayout is set
        // before any caller can use it.
        linearLayout = viewBinding.linearLayout
    }

    override fun inflate(inflater: LayoutInflater) = CardGroupViewBinding.inflate(inflater, this, true)
}
