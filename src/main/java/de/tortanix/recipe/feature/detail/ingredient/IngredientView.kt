/*
 * A widget that inflates the ingredient layout into itself through the inflate hook of
 * BindingWidget.
 */
package de.tortanix.recipe.feature.detail.ingredient

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.recipe.feature.databinding.ViewRecipeIngredientBinding
import de.tortanix.ui.view.BindingWidget

open class IngredientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewRecipeIngredientBinding>(context, attrs, defStyleAttr) {

    init {
        // text1 starts in the selected state, so any selection-dependent behaviour from its layout
        // is active from the start.
        viewBinding.text1.isSelected = true
    }

    override fun inflate(inflater: LayoutInflater): ViewRecipeIngredientBinding {
        // attachToRoot is true, so the layout's views become children of this widget.
        return ViewRecipeIngredientBinding.inflate(inflater, this, true)
    }
}
