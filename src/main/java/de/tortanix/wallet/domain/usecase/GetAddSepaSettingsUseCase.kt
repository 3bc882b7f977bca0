/*
 * Builds the settings for adding a SEPA method by pairing the supported payment method found for
 * the request with the user record, both looked up with the same RequestById. The two repository
 * flows are combined, so a new Outcome is produced from the latest value of each. A resolved
 * method that is not a SupportedSepa becomes an IllegalState failure instead of an exception.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.combineOutcome
import de.tortanix.log.Log
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.wallet.domain.model.SupportedSepa
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.domain.repository.WalletSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetAddSepaSettingsUseCase @Inject constructor(
    private val settingsRepository: WalletSettingsRepository,
    private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<RequestById, UserSepaContracts.AddSepa.Settings>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<UserSepaContracts.AddSepa.Settings, Error>> {
        // combine emits only after both flows have produced a value, and then again whenever
        // either one emits.
        return settingsRepository.getSupportedPaymentMethodByCode(params)
            .combine(userRepository.getUser(params)) { settings, user ->
                try {
                    combineOutcome(settings, user) { method, u ->
                        // The method resolved for the given code is expected to be a SEPA method
                        UserSepaContracts.AddSepa.Settings(method as SupportedSepa, u)
                    }
                } catch (e: ClassCastException) {
                    // Catching here turns a wrong method type into a failure value, so the
                    // combined flow keeps running instead of ending with the exception.
                    Log.warning(this@GetAddSepaSettingsUseCase, e)
                    Outcome.Failure(Error.IllegalState())
                }
            }
    }
}
