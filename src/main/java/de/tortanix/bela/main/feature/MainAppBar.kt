/*
 * Provides the home page's app bar: it inflates the primary app-bar layout into itself and exposes
 * that layout's toolbar, already carrying the main toolbar menu, and its progress bar.
 */
package de.tortanix.bela.main.feature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.appbar.MaterialToolbar
import de.tortanix.bela.whitelabel.R
import de.tortanix.ui.databinding.ViewAppbarPrimaryBinding
import de.tortanix.ui.toolbar.AbstractAppBar

/** The home page's app bar: the toolbar with the main toolbar menu. */
class MainAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractAppBar<ViewAppbarPrimaryBinding>(context, attrs, defStyleAttr) {

    /**
     * The menu is inflated once, when this property is initialised during construction; inflating
     * it again would add its items a second time.
     */
    override val toolbar: MaterialToolbar = viewBinding.toolbar.apply {
        inflateMenu(R.menu.menu_main_toolbar)
    }

    val progressBar: ContentLoadingProgressBar = viewBinding.appBarProgressBar

    /**
     * Passing this view as parent with attachToRoot true makes the inflated layout a child of the
     * app bar itself.
     */
    override fun inflate(inflater: LayoutInflater) = ViewAppbarPrimaryBinding.inflate(inflater, this, true)
}
