package de.tortanix.preferences.domain.usecase

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.data.Request
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.preferences.domain.model.Settings
import de.tortanix.preferences.domain.repository.SettingsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository
import javax.inject.Inject

/**
 * Returns the user preferences saved in the app
 *
 * @param settingsRepository Reference to the [SettingsRepository]
 * @param errorReportingRepository Reference to the [ErrorReportingRepository]
 * @param analyticsRepository Reference to the [AnalyticsRepository]
 * @see ObservableOutcomeFlowUseCase
 */
internal class GetSettingsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val errorReportingRepository: ErrorReportingRepository,
    private val analyticsRepository: AnalyticsRepository
) : ObservableOutcomeFlowUseCase<Request, Settings>() {

    /** @see [ObservableOutcomeFlowUseCase.doWork] */
    override suspend fun doWork(params: Request) = executeAsFlow {
        // The three reads run one after another. If any of them throws, no Settings is built.
        val isReportingEnabled = errorReportingRepository.isEnabled()
        val isAnalyticsEnabled = analyticsRepository.isEnabled()
        // Falls back to SYSTEM when no night mode has been stored.
        val nightMode = settingsRepository.getNightMode()

        val settings = Settings(
            isReportingEnabled = isReportingEnabled,
            isAnalyticsEnabled = isAnalyticsEnabled,
            nightMode = nightMode
        )

        // The values are read once per run, so callers must run the use case again to see later
        // changes.
        Result.Success(settings)
    }
}
