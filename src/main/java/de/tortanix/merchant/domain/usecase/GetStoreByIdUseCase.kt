/*
 * Looks up a single store: doWork passes the RequestById unchanged to the stores repository and
 * returns whatever its getById call yields.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.RequestById
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.repository.StoresRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

class GetStoreByIdUseCase @Inject constructor(
    private val storeRepository: StoresRepository,
) : ObservableOutcomeFlowUseCase<RequestById, Store>() {
    override suspend fun doWork(params: RequestById) = storeRepository.getById(params)
}
