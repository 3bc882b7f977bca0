/*
 * A base for preview item widgets; all three constructor overloads go straight to BindingWidget.
 */
package de.tortanix.ui.recyclerview.preview

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import de.tortanix.ui.view.BindingWidget

abstract class PreviewItemView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<VB>(context, attrs, defStyleAttr)
