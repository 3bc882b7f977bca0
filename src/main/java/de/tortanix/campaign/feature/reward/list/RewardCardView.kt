/*
 * A card widget that inflates its reward layout into itself. It exposes the nested reward view and
 * that view's action button, so callers can reach them without going through the binding.
 */
package de.tortanix.campaign.feature.reward.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.AttrRes

import com.google.android.material.button.MaterialButton

import de.tortanix.campaign.feature.databinding.ViewLoyaltyRewardCardBinding
import de.tortanix.ui.view.BindingWidget

open class RewardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : BindingWidget<ViewLoyaltyRewardCardBinding>(context, attrs, defStyleAttr) {

    val rewardView = viewBinding.rewardView
    val actionButton: MaterialButton = rewardView.actionButton

    /**
     * Passing true attaches the inflated layout directly as a child of this view.
     */
    override fun inflate(inflater: LayoutInflater) =
        ViewLoyaltyRewardCardBinding.inflate(inflater, this, true)
}
