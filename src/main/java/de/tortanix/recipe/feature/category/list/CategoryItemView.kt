/*
 * Custom widget wrapping the category card layout. Its inflate adds the card layout to this view
 * itself, so the card becomes its child.
 */
package de.tortanix.recipe.feature.category.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.recipe.feature.databinding.ViewRecipeCategoryCardBinding
import de.tortanix.ui.view.BindingWidget

class CategoryItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewRecipeCategoryCardBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewRecipeCategoryCardBinding =
        ViewRecipeCategoryCardBinding.inflate(inflater, this, true)
}
