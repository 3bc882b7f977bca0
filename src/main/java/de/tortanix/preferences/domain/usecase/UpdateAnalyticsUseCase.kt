package de.tortanix.preferences.domain.usecase

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject

/**
 * Use case for updating the enable state of the analytics event tracking
 *
 * @param analyticsRepository Reference to the [AnalyticsRepository]
 * @see ObservableOutcomeFlowUseCase
 */
internal class UpdateAnalyticsUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : ObservableOutcomeFlowUseCase<Boolean, Boolean>() {

    /** @see [ObservableOutcomeFlowUseCase.doWork] */
    override suspend fun doWork(params: Boolean) = executeAsFlow {
        analyticsRepository.enable(params)
        // Echoes the requested state instead of reading it back, so the result is just the input
        // once enable returns.
        Result.Success(params)
    }
}
