/*
 * Adds one item to the shopping list by passing it to the injected repository and returning the
 * repository's outcome flow without changes.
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

class AddItemUseCase @Inject constructor(
    private val itemsRepository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<Item, ItemContracts.UpdateItems.Response>() {

    override suspend fun doWork(params: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> {
        // No mapping or validation happens here, so any failure reaches the caller as one of the
        // repository's own outcomes.
        return itemsRepository.addItem(params)
    }

}
