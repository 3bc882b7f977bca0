/*
 * Exposes account activation as an injectable use case: doWork forwards the activation request to
 * the user repository and returns its flow of outcomes as is.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.repository.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

internal class ActivateAccountUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : ObservableOutcomeFlowUseCase<AccountContracts.Activate.Request, AccountContracts.Activate.Success>() {

    /**
     * The flow's type lets the repository report each result as Success or Error; this method adds
     * no mapping, filtering or retries.
     */
    override suspend fun doWork(params: AccountContracts.Activate.Request): Flow<Outcome<AccountContracts.Activate.Success, Error>> {
        return userRepository.activate(params)
    }
}
