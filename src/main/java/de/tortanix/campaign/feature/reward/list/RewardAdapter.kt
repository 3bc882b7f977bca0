/*
 * Recycler adapter for reward rows. Each row passes its item, the event callback and a position
 * lookup to the row view, and puts one shared action label on every row's button. Rows are matched
 * by item id.
 */
package de.tortanix.campaign.feature.reward.list

import android.view.LayoutInflater
import android.view.ViewGroup

import de.tortanix.campaign.feature.databinding.VhRewardBinding
import de.tortanix.campaign.feature.reward.list.RewardListContract.Action
import de.tortanix.campaign.feature.reward.list.RewardListContract.Item
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.showWithText

@Suppress("DEPRECATION")
internal class RewardAdapter(
    onEvent: (Action) -> Unit = {},
) : RecyclerViewAdapter<Item, Action>(onEvent) {

    // The label is one value for the whole list, not per item.
    @Deprecated("Improve this to not leak view holder")
    var actionText: UiText? = null
        set(value) {
            field = value
            // Every row already bound shows the old label, so changing it must redraw them all.
            notifyDataSetChanged()
        }

    inner class ViewHolder(
        viewBinding: VhRewardBinding,
    ) : ViewBindingHolder<Item, Action, VhRewardBinding>(viewBinding) {

        constructor(inflater: LayoutInflater, parent: ViewGroup) :
            this(VhRewardBinding.inflate(inflater, parent, false))

        override fun bind(
            viewBinding: VhRewardBinding,
            item: Item,
            onEvent: (Action) -> Unit,
        ) {
            // The position is given as a lambda, so it is read when an event fires, not at bind
            // time, and stays right after rows move.
            viewBinding.itemView.setState(item, onEvent) { absoluteAdapterPosition }
            // A null label is handed to showWithText like any other value.
            viewBinding.itemView.rewardView.actionButton.showWithText(actionText)
        }
    }

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.id == newItem.id

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerViewAdapter.ViewHolder<Item, Action> = ViewHolder(inflater, parent)
}
