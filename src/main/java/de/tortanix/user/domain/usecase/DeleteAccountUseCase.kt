/*
 * Deletes the user's account by passing the delete request unchanged to the user repository;
 * doWork returns that call's result, typed to the Delete success contract.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject

class DeleteAccountUseCase @Inject constructor(
    private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<AccountContracts.Delete.Request, AccountContracts.Delete.Success>() {

    override suspend fun doWork(params: AccountContracts.Delete.Request) = userRepository.delete(params)
}
