package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

/**
 * Results come from two merged sources: each repository list change, filtered by the current
 * params if any, and the flow from each doWork call.
 */
class SearchItemsUseCase @Inject constructor(
    private val repository: ShoppingListRepository
) : ObservableOutcomeFlowUseCase<FilterRequest<*, Item>, List<Item>>() {

    // Applies the current filter, if any, to every new item list
    private val itemsState: Flow<Outcome.Success<List<Item>>> = repository.itemListState
        .mapLatest { list ->
            val value = paramsState.value
            // Params are read only when a list arrives, so changing them alone does not re-filter
            // the last list here.
            if (value != null) {
                Outcome.Success(value.filterBy(list))
            } else {
                Outcome.Success(list)
            }
        }

    /**
     * The [Flow] to collect results from.
     */
    override val flow: Flow<Outcome<List<Item>, Error>> =
        merge(itemsState, workerFlow)

    /**
     * Override this to perform the actual work.
     * @param params the parameters for the use case.
     * @return the [Flow] of [Outcome]s of work.
     */
    override suspend fun doWork(params: FilterRequest<*, Item>): Flow<Outcome<List<Item>, Error>> =
        FilteredItemsFlow(repository.getItems(params), params)
}
