/*
 * Supplies the item list in two ways: a one-off repository request through doWork, and a
 * continuous itemsState stream that mirrors the repository's list state.
 */
package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class GetItemsUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<Request, List<Item>>() {

    /**
     * Each list state becomes a Success, so this stream never carries Progress or Failure
     * outcomes.
     */
    val itemsState: Flow<Outcome.Success<List<Item>>> =
        repository.itemListState.mapLatest {
            Outcome.Success(it)
        }

    override suspend fun doWork(params: Request): Flow<Outcome<List<Item>, Error>> {
        return repository.getItems(params)
    }
}
