/*
 * A custom view that inflates ViewRecipeCategoryBinding into itself as its content; the
 * JvmOverloads constructor lets it be created from code or from an XML layout.
 */
package de.tortanix.recipe.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.recipe.feature.databinding.ViewRecipeCategoryBinding
import de.tortanix.ui.view.BindingWidget

class CategoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewRecipeCategoryBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewRecipeCategoryBinding =
        ViewRecipeCategoryBinding.inflate(inflater, this, true)
}
