package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts

/** Emits the error of a failed item update. */
internal fun emitUpdateFailure(
    viewModel: ItemListViewModel,
    outcome: Outcome<ItemContracts.UpdateItems.Response, Error>
) {
    // A success is ignored; only a failure's error reaches the view model.
    if (outcome is Outcome.Failure) viewModel.emitError(outcome.error)
}
