/*
 * Loads user settings by passing the request unchanged to the settings repository; unlike
 * GetAccountUseCase, it caches nothing and returns the repository's result directly.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Request
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.repository.UserSettingsRepository
import javax.inject.Inject

class GetUserSettingsUseCase @Inject constructor(
    private val settingsRepository: UserSettingsRepository
) : ObservableOutcomeFlowUseCase<Request, Settings>() {

    override suspend fun doWork(params: Request) = settingsRepository.getSettings(params)
}
