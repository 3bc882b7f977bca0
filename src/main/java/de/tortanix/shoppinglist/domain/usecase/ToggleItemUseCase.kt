/*
 * Toggles one item through ShoppingListRepository and exposes the repository's outcomes through
 * the ObservableOutcomeFlowUseCase base.
 */
package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ToggleItemUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<Item, ItemContracts.UpdateItems.Response>() {

    /**
     * The repository's flow is returned without mapping or filtering here, so progress, failures
     * and what toggling changes all come from repository.toggleItem.
     */
    override suspend fun doWork(params: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> =
        repository.toggleItem(params)
}
