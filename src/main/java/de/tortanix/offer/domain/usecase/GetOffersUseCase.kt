/*
 * Exposes offers as an observable use case whose doWork passes the request unchanged to the
 * repository and returns its flow of outcomes, with no filtering or mapping of its own.
 */
package de.tortanix.offer.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.domain.repository.OffersRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetOffersUseCase @Inject constructor(
    private val offersRepository: OffersRepository,
) : ObservableOutcomeFlowUseCase<Request, List<Offer>>() {

    override suspend fun doWork(params: Request): Flow<Outcome<List<Offer>, Error>> =
        offersRepository.getList(params)

}
