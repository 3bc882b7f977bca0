/*
 * Adapter for the device list dialog. Items are matched by id when the list is diffed, and each
 * row inflates VhDeviceBinding. A tap sends ClickItem with the row's absolute adapter position to
 * the onEvent callback given at construction. Drawing the item is left to a setState extension on
 * the item view.
 */
package de.tortanix.user.feature.account.device.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.user.feature.databinding.VhDeviceBinding

internal class DeviceAdapter(
    onEvent: (DeviceListContract.Action) -> Unit = {},
) : RecyclerViewAdapter<DeviceListContract.Item, DeviceListContract.Action>(onEvent) {

    override fun areItemsTheSame(
        oldItem: DeviceListContract.Item,
        newItem: DeviceListContract.Item,
    ): Boolean {
        // Only ids are compared, so an item keeps its row across updates even when its other
        // fields change.
        return oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerViewAdapter.ViewHolder<DeviceListContract.Item, DeviceListContract.Action> {
        return ViewHolder(inflater, parent)
    }

    internal class ViewHolder(viewBinding: VhDeviceBinding) :
        ViewBindingHolder<DeviceListContract.Item, DeviceListContract.Action, VhDeviceBinding>(viewBinding) {

        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            viewBinding = VhDeviceBinding.inflate(inflater, parent, false),
        )

        override fun bind(
            viewBinding: VhDeviceBinding,
            item: DeviceListContract.Item,
            onEvent: (DeviceListContract.Action) -> Unit,
        ): Unit = with(viewBinding.itemView) {
            setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it reflects any
                // moves since the row was bound.
                onEvent(DeviceListContract.Action.ClickItem(absoluteAdapterPosition))
            }
            setState(item)
        }
    }
}
