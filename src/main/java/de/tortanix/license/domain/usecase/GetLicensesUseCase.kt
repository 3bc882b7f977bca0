package de.tortanix.license.domain.usecase

import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.license.domain.model.License
import de.tortanix.license.domain.repository.LicenseRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject

/**
 * Returns the libraries the app uses and their licences.
 *
 * @param licenseRepository Reference to the [LicenseRepository]
 */
class GetLicensesUseCase @Inject constructor(
    private val licenseRepository: LicenseRepository,
) : ObservableOutcomeFlowUseCase<Unit, List<License>>() {

    override suspend fun doWork(params: Unit) = executeAsFlow {
        Result.Success(licenseRepository.getLicenses())
    }
}
