/*
 * Custom widget for one recipe card. inflate adds the card layout directly to this view and
 * exposes its binding only as the general ViewBinding type.
 */
package de.tortanix.recipe.feature.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import de.tortanix.recipe.feature.databinding.ViewRecipeCardBinding
import de.tortanix.ui.view.BindingWidget

class RecipeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewBinding =
        ViewRecipeCardBinding.inflate(inflater, this, true)
}
