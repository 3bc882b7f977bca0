/*
 * Turns the result of an item update into a view-model event, announcing the single added item
 * only when the update succeeded.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts

/** Reports [item] as added once the update succeeded. */
internal fun addItemOutcome(
    viewModel: ItemListViewModel,
    item: Item,
    outcome: Outcome<ItemContracts.UpdateItems.Response, Error>
) {
    // A failure emits nothing here; emitUpdateFailure covers that case for the same outcome type.
    if (outcome is Outcome.Success) viewModel.emitItemAdded(item)
}
