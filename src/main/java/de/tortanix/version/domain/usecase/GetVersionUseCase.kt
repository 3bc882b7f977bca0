/*
 * Exposes the repository's Version flow as an injectable use case, with a no-argument invoke that
 * hands Unit on to the base class's parameterised invoke.
 */
package de.tortanix.version.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.version.domain.model.Version
import de.tortanix.version.domain.repository.VersionRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetVersionUseCase @Inject constructor(
    private val versionRepository: VersionRepository,
) : ObservableOutcomeFlowUseCase<Unit, Version>() {

    suspend operator fun invoke(): Flow<Outcome<Version, Error>> =
        invoke(Unit)

    /**
     * Unit carries no data, and the repository's flow is returned unchanged, with no mapping.
     */
    override suspend fun doWork(params: Unit): Flow<Outcome<Version, Error>> =
        versionRepository.getVersion()
}
