package de.tortanix.preferences.domain.usecase

import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository
import javax.inject.Inject

/**
 * Use case for updating the enable state of the crash reporting
 *
 * @param errorReportingRepository Reference to the [ErrorReportingRepository]
 * @see ObservableOutcomeFlowUseCase
 */
internal class UpdateReportingUseCase @Inject constructor(
    private val errorReportingRepository: ErrorReportingRepository
) : ObservableOutcomeFlowUseCase<Boolean, Boolean>() {

    /** @see [ObservableOutcomeFlowUseCase.doWork] */
    override suspend fun doWork(params: Boolean) = executeAsFlow {
        errorReportingRepository.enable(params)
        // Echoes the requested state instead of reading it back, so the result equals the input
        // once enable has returned.
        Result.Success(params)
    }
}
