/*
 * Finds a single item by id by reading the repository's item list and narrowing each successful
 * emission to the matching item.
 */
package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetItemUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<RequestById, Item>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<Item, Error>> {
        // getItems returns whole lists, so the id match is done below.
        val items = repository.getItems(params)
        return flow {
            items.collect { result ->
                when (result) {
                    is Outcome.Progress ->
                        emit(Outcome.Progress(null))
                    is Outcome.Success ->
                        // Looks up the requested item by id, ignoring case
                        result.data.firstOrNull { it.id.equals(params.id, true) }?.let {
                            // The first match wins. A list with no matching id, including an empty
                            // list, emits Error.Data.NotFound instead. For example, id "a1"
                            // matches an item with id "A1".
                            emit(Outcome.Success(it))
                        } ?: emit(Outcome.Failure(Error.Data.NotFound))
                    is Outcome.Failure ->
                        emit(Outcome.Failure(result.error))
                }
            }
        }
    }
}
