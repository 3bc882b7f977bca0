/*
 * Custom view that inflates the main navigation header layout into itself through view binding;
 * its JvmOverloads constructors allow it to be created from XML.
 */
package de.tortanix.bela.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import de.tortanix.bela.whitelabel.databinding.ViewMainNavHeaderBinding
import de.tortanix.ui.view.BindingWidget

class NavigationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewMainNavHeaderBinding>(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this view.
     */
    override fun inflate(inflater: LayoutInflater) =
        ViewMainNavHeaderBinding.inflate(inflater, this, true)
}
