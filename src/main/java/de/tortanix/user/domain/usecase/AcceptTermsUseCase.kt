/*
 * Exposes terms acceptance as an injectable use case: doWork hands the request to the user
 * repository and returns that repository's outcome flow as is.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.TermsContracts
import de.tortanix.user.domain.repository.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

internal class AcceptTermsUseCase @Inject constructor(
    private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<TermsContracts.AcceptTerms.Request, TermsContracts.AcceptTerms.Success>() {

    /**
     * No mapping, filtering or error handling happens here; any Error reaches callers inside the
     * repository's Outcome stream.
     */
    override suspend fun doWork(params: TermsContracts.AcceptTerms.Request): Flow<Outcome<TermsContracts.AcceptTerms.Success, Error>> {
        return userRepository.acceptTerms(params)
    }
}
