/*
 * The recipe highlight widget's view, which inflates ViewRecipeWidgetBinding into itself; setup
 * and setState drive it, and the JvmOverloads constructor serves both code and XML.
 */
package de.tortanix.recipe.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.recipe.feature.databinding.ViewRecipeWidgetBinding
import de.tortanix.ui.view.BindingWidget

class RecipeWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewRecipeWidgetBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewRecipeWidgetBinding =
        ViewRecipeWidgetBinding.inflate(inflater, this, true)
}
