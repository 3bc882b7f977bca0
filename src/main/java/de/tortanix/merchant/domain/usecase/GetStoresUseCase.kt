/*
 * Maps each store-list outcome from the repository, one for one, into the stream this use case
 * returns. Progress is re-emitted with a null payload, and a failure keeps its error. A success
 * list first gets distances from the current location, and only then goes through the request's
 * own filter, so that filter can use the distance values.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.repository.StoresRepository
import de.tortanix.merchant.domain.util.updateDistances
import de.tortanix.repository.LocationRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStoresUseCase @Inject constructor(
    private val storesRepository: StoresRepository,
    internal val locationRepository: LocationRepository
) : ObservableOutcomeFlowUseCase<FilterRequest<*, Store>,
        List<Store>>() {

    /**
     * The flow builder is cold, so the repository is only queried once the result is collected.
     */
    override suspend fun doWork(params: FilterRequest<*, Store>): Flow<Outcome<List<Store>, de.tortanix.data.Error>> = flow {
        storesRepository.getList(params).collect { outcome: Outcome<List<Store>, de.tortanix.data.Error> ->
            when (outcome) {
                is Outcome.Progress -> emit(Outcome.Progress(null))
                is Outcome.Success -> {
                    val outcomeList = outcome.data
                    // fill in each store's distance to the current location before filtering
                    val currentLocation = locationRepository.getCurrentLocation()
                    // The location is read again for every success, so each refreshed list uses
                    // the location at that moment.
                    val storesWithDistance = outcomeList.updateDistances(currentLocation)
                    val filteredList = params.filterBy.invoke(storesWithDistance)
                    emit(Outcome.Success(filteredList))
                }
                is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
            }
        }
    }
}
