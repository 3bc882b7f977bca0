package de.tortanix.preferences.domain.usecase

import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.domain.repository.SettingsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject

/**
 * Use case for storing and applying the night mode
 *
 * @param settingsRepository Reference to the [SettingsRepository]
 * @see ObservableOutcomeFlowUseCase
 */
internal class UpdateNightModeUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ObservableOutcomeFlowUseCase<NightModeType, NightModeType>() {

    /** @see [ObservableOutcomeFlowUseCase.doWork] */
    override suspend fun doWork(params: NightModeType) = executeAsFlow {
        settingsRepository.setNightMode(params)
        Result.Success(params)
    }
}
