/*
 * Primary app bar that inflates its layout into itself and exposes the toolbar and progress bar
 * from it.
 */
package de.tortanix.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.appbar.MaterialToolbar
import androidx.core.widget.ContentLoadingProgressBar
import de.tortanix.ui.databinding.ViewAppbarPrimaryBinding

class PrimaryAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            AbstractAppBar<ViewAppbarPrimaryBinding>(context, attrs, defStyleAttr)
{
    /**
     * Reading viewBinding here triggers the lazy inflation, so the layout is already attached by
     * the end of construction.
     */
    override val toolbar: MaterialToolbar = viewBinding.toolbar

    val progressBar: ContentLoadingProgressBar = viewBinding.appBarProgressBar

    /**
     * Passing true attaches the inflated views to this app bar.
     */
    override fun inflate(inflater: LayoutInflater) = ViewAppbarPrimaryBinding.inflate(inflater, this, true)
}
