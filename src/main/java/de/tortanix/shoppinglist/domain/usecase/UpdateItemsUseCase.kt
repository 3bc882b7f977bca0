/*
 * Saves changes to several items in one request through ShoppingListRepository and exposes the
 * outcomes through the ObservableOutcomeFlowUseCase base.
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

class UpdateItemsUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<List<Item>, ItemContracts.UpdateItems.Response>() {
    /**
     * The list, even an empty one, goes to repository.updateItems as it is, and that call's flow
     * is returned without mapping here.
     */
    override suspend fun doWork(params: List<Item>): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> =
        repository.updateItems(params)
}
