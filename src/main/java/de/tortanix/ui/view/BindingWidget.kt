/*
 * FrameLayout base for custom views: a subclass supplies its binding inflater, and the binding is
 * built on the first read of viewBinding and then reused.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class BindingWidget<VB : ViewBinding> protected constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr)
{
    val viewBinding: VB by lazy { inflate(LayoutInflater.from(context)) }

    protected abstract fun inflate(inflater: LayoutInflater): VB
}
