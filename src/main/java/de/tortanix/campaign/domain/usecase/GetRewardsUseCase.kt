/*
 * Narrows a campaign lookup stream to just that campaign's rewards: doWork fetches the campaign
 * for the request from the repository and maps each emitted outcome to a rewards outcome of the
 * same kind.
 */
package de.tortanix.campaign.domain.usecase

import de.tortanix.campaign.domain.model.Reward
import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRewardsUseCase @Inject constructor(
    private val campaignsRepository: CampaignsRepository,
) : ObservableOutcomeFlowUseCase<RequestById, List<Reward>>() {

    override suspend fun doWork(
        params: RequestById,
    ): Flow<Outcome<List<Reward>, Error>> {
        // Failures pass their error through unchanged, and a progress outcome may not hold a
        // campaign yet, in which case its rewards are null.
        return campaignsRepository.getByCode(params = params).map { outcome ->
            when (outcome) {
                is Outcome.Success -> Outcome.success(outcome.data.rewards)
                is Outcome.Failure -> Outcome.failure(outcome.error)
                is Outcome.Progress -> Outcome.progress(outcome.data?.rewards)
            }
        }
    }
}
