/*
 * Moves an item within the list by passing the movement to the repository and returning the
 * repository's outcome flow.
 */
package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.ItemMovement
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MoveItemUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<ItemMovement, ItemContracts.UpdateItems.Response>() {

    /**
     * Returns the same update response type as the add and delete use cases.
     */
    override suspend fun doWork(params: ItemMovement): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> {
        return repository.moveItem(params)
    }

}
