/*
 * Passes both kinds of mobile code request, a channel request or a code check, to
 * MobileRepository.
 */
package de.tortanix.bela.bcc.feature.usecase

import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.bela.bcc.domain.repository.MobileRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Requests a mobile code over a channel or verifies an entered one.
 */
class AddMobileUseCase @Inject constructor(
    private val repository: MobileRepository,
) : ObservableOutcomeFlowUseCase<MobileCode.Request, MobileCode.Result>() {

    /**
     * The repository's flow is returned unchanged, so its outcomes and errors reach callers as
     * emitted.
     */
    override suspend fun doWork(params: MobileCode.Request): Flow<Outcome<MobileCode.Result, Error>> {
        return repository.request(params)
    }
}
