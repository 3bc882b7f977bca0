/*
 * Adds a batch of items in one repository call and returns that call's outcome flow untouched.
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

class AddItemsUseCase @Inject constructor(
    private val itemsRepository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<List<Item>, ItemContracts.UpdateItems.Response>() {

    /**
     * The whole list is passed on as given, so an empty list or duplicate items are left for the
     * repository to handle.
     */
    override suspend fun doWork(params: List<Item>): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> {
        return itemsRepository.addItems(params)
    }

}
