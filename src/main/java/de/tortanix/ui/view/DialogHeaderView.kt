/*
 * Dialog header built from its own binding layout. It defaults to full width and content height.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import de.tortanix.ui.databinding.ViewDialogHeaderBinding

class DialogHeaderView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : BindingWidget<ViewDialogHeaderBinding>(context, attrs, defStyleAttr)
{
    /**
     * These defaults apply when the view is added without layout params of its own. Explicit
     * params passed to addView replace them.
     */
    init { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT) }

    override fun inflate(inflater: LayoutInflater) = ViewDialogHeaderBinding.inflate(inflater, this, true)
}
