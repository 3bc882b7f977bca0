/*
 * A custom view that inflates ViewRecipeBinding into itself; the JvmOverloads constructor lets it
 * be built from code or from an XML layout.
 */
package de.tortanix.recipe.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.recipe.feature.databinding.ViewRecipeBinding
import de.tortanix.ui.view.BindingWidget

class RecipeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewRecipeBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewRecipeBinding =
        ViewRecipeBinding.inflate(inflater, this, true)
}
