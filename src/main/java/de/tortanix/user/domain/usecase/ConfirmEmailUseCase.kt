/*
 * Confirms a changed email address: doWork hands the request unchanged to
 * UserRepository.confirmEmail and returns that flow for the ObservableOutcomeFlowUseCase base to
 * run.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject

class ConfirmEmailUseCase @Inject constructor(
    private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<EmailContracts.ConfirmEmail.Request, EmailContracts.ConfirmEmail.Success>() {
    override suspend fun doWork(params: EmailContracts.ConfirmEmail.Request) = userRepository.confirmEmail(params)
}
