package de.tortanix.shoppinglist.feature.item.list

// Combines the current state with the latest items and flag into the next state
internal suspend fun updateState(
    state: ItemListContract.State,
    items: List<ItemListContract.Item>,
    flag: Boolean
) = state.update(items, flag)
