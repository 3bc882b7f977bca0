/*
 * Domain entry point for loading terms: doWork passes the Request straight to TermsRepository and
 * returns its flow of outcomes unchanged, while when and how doWork runs is left to
 * ObservableOutcomeFlowUseCase.
 */
package de.tortanix.terms.domain.usecause

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.terms.domain.repository.TermsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.whitelabel.domain.model.TermsAndConditions
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class GetTermsUseCase @Inject constructor(
    private val termsRepository: TermsRepository
) : ObservableOutcomeFlowUseCase<Request, TermsAndConditions>() {

    override suspend fun doWork(params: Request): Flow<Outcome<TermsAndConditions, Error>> =
        termsRepository.getTermsAndConditions(params)
}
