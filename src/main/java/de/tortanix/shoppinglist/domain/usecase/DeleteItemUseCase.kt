/*
 * Removes one item through the injected repository and returns the repository's outcome flow as it
 * is.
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

class DeleteItemUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<Item, ItemContracts.UpdateItems.Response>() {

    /**
     * The whole item is passed, not just its id, so the repository decides how to match it for
     * deletion.
     */
    override suspend fun doWork(params: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> {
        return repository.deleteItem(params)
    }

}
