/*
 * A reusable reward card widget, whose layout is a ViewRewardBinding inflated into the view
 * itself.
 */
package de.tortanix.campaign.feature.reward.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import com.google.android.material.button.MaterialButton
import de.tortanix.campaign.feature.databinding.ViewRewardBinding
import de.tortanix.ui.view.BindingWidget

/**
 * One reward: image, texts, prices, points and an action button.
 */
open class RewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : BindingWidget<ViewRewardBinding>(context, attrs, defStyleAttr) {

    /**
     * Exposed so that code outside the widget can reach the action button; the widget attaches no
     * behaviour to it.
     */
    val actionButton: MaterialButton = viewBinding.buttonAction

    /**
     * attachToParent is true, so the layout's views are added to this widget directly.
     */
    override fun inflate(inflater: LayoutInflater) =
        ViewRewardBinding.inflate(inflater, this, true)
}
