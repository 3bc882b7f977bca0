/*
 * Card widget that inflates its own layout through the binding base class. The list mapper fills
 * its nested news view with an item.
 */
package de.tortanix.news.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import de.tortanix.news.feature.databinding.ViewNewsCardBinding
import de.tortanix.ui.view.BindingWidget

open class NewsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewNewsCardBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewNewsCardBinding {
        // Passing true attaches the inflated layout to this view as its children.
        return ViewNewsCardBinding.inflate(inflater, this, true)
    }
}
