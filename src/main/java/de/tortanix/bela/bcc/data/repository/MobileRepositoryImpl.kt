/*
 * Runs both phone verification steps through one flow. It emits progress first, then the mapped
 * result of sending or checking a code as an outcome. It also holds the Result-to-Outcome
 * conversion that CardRepositoryImpl uses too.
 */
package de.tortanix.bela.bcc.data.repository

import de.tortanix.bela.bcc.data.datasource.MobileRemoteDataSource
import de.tortanix.bela.bcc.data.mapper.MobileCodeDomainMapper.mapToDto
import de.tortanix.bela.bcc.data.mapper.MobileCodeDtoMapper.mapToResult
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.bela.bcc.domain.repository.MobileRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MobileRepositoryImpl @Inject constructor(
    private val remoteDataSource: MobileRemoteDataSource,
) : MobileRepository {

    override fun request(request: MobileCode.Request): Flow<Outcome<MobileCode.Result, Error>> = flow {
        emit(Outcome.progress())
        // The sealed Request decides the call: Channel sends a code and Verify checks one.
        val result = when (request) {
            is MobileCode.Request.Channel -> remoteDataSource.requestCode(request.mapToDto())
            is MobileCode.Request.Verify -> remoteDataSource.verifyCode(request.mapToDto())
        }
        emit(result.mapToResult().toOutcome())
    }
}

/**
 * Keeps the success value and the error as they are and changes only the wrapper type.
 */
internal fun <T> Result<T, Error>.toOutcome(): Outcome<T, Error> = when (this) {
    is Result.Success -> Outcome.success(value)
    is Result.Failure -> Outcome.failure(error)
}
