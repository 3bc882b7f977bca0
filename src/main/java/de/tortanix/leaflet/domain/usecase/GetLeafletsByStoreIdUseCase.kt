/*
 * Leaflet-by-store use case: doWork hands the request unchanged to LeafletsRepository.getByStoreId
 * and returns that flow, so all loading, storing and error rules live in the repository.
 */
package de.tortanix.leaflet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.domain.repository.LeafletsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLeafletsByStoreIdUseCase @Inject constructor(
    private val leafletRepository: LeafletsRepository,
) : ObservableOutcomeFlowUseCase<RequestById, List<Leaflet>>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<List<Leaflet>, Error>> =
        leafletRepository.getByStoreId(params)
}
