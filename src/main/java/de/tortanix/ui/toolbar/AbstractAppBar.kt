/*
 * Base for app bars built from a view binding: a subclass says how to inflate it, and the binding
 * is created on first use. The class also takes on ToolbarOwner.
 */
package de.tortanix.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout

abstract class AbstractAppBar<VB : ViewBinding>
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): AppBarLayout(context, attrs, defStyleAttr), ToolbarOwner
{
    // The first read calls inflate, and every later read returns that same binding.
    val viewBinding: VB by lazy { inflate(LayoutInflater.from(context)) }

    protected abstract fun inflate(inflater: LayoutInflater): VB
}
