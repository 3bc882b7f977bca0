/*
 * Serves the terms through GetDataUseCase with a data interface that has no local store. The local
 * read always fails with NotFound, save discards its input and isOutdated always answers true, so
 * only remote data is ever available. Each call builds a fresh TermsIO and GetDataUseCase.
 */
package de.tortanix.terms.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.Result
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.terms.data.datasource.TermsRemoteDataSource
import de.tortanix.terms.domain.repository.TermsRepository
import de.tortanix.whitelabel.domain.model.TermsAndConditions
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class TermsRepositoryImpl @Inject constructor(
    private val remoteDataSource: TermsRemoteDataSource
) : TermsRepository {

    override suspend fun getTermsAndConditions(request: Request): Flow<Outcome<TermsAndConditions, Error>> =
        GetDataUseCase(
            dataInterface = TermsIO()
        ).getFlow(request)

    /**
     * Declared inner so it can reach the outer class's remoteDataSource.
     */
    private inner class TermsIO : DataInterface<TermsAndConditions> {

        // Reports NotFound rather than empty data, since nothing is cached.
        override suspend fun getLocalData(): Result<TermsAndConditions, Error> = Result.failure(Error.Data.NotFound)

        override suspend fun getRemoteData(): Result<TermsAndConditions, Error> = remoteDataSource.getTermsAndConditions()

        override suspend fun save(data: TermsAndConditions) {
            // terms are not stored locally
        }

        override suspend fun isOutdated(data: TermsAndConditions): Boolean {
            // always load from remote
            return true
        }
    }
}
