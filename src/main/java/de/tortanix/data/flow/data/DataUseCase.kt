package de.tortanix.data.flow.data

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import de.tortanix.data.flow.OutcomeFlow
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.DataTransformInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface DataUseCase<T> : OutcomeFlow<T, Error>

/**
 * Fetches the remote data, stores it and hands on its transformed form.
 */
abstract class UpdateDataTransformUseCase<T, R>(
    private val dataInterface: DataTransformInterface<T, R>,
) : DataUseCase<R> {

    suspend fun getUpdatedData(): Result<R, Error> = when (val remote = dataInterface.getRemoteData()) {
        is Result.Success -> {
            dataInterface.save(remote.value)
            dataInterface.mapData(remote.value)
        }
        is Result.Failure -> remote
    }

    override suspend fun getFlow(): Flow<Outcome<R, Error>> = flow { doWork2(this) }
}

/**
 * Always asks the remote source (a forced sync).
 */
class UpdateDataUseCase<T>(dataInterface: DataInterface<T>) : UpdateDataTransformUseCase<T, T>(dataInterface)

/**
 * Serves the local data while it is current; otherwise shows it as progress and asks the remote
 * source. Without local data, the no-argument isOutdated decides whether the remote source is asked.
 */
class LoadDataUseCase<T>(private val dataInterface: DataInterface<T>) : UpdateDataTransformUseCase<T, T>(dataInterface) {

    override suspend fun getFlow(): Flow<Outcome<T, Error>> = flow {
        emit(Outcome.Progress())
        val local = dataInterface.getLocalData()
        val data = (local as? Result.Success)?.value
        val outdated = if (data != null) dataInterface.isOutdated(data) else dataInterface.isOutdated()
        when {
            !outdated && data != null -> emit(Outcome.Success(data))
            !outdated -> emit(Outcome.Failure((local as? Result.Failure)?.error ?: Error.Data.NotFound))
            else -> {
                if (data != null) emit(Outcome.Progress(data))
                when (val result = getUpdatedData()) {
                    is Result.Success -> emit(Outcome.Success(result.value))
                    is Result.Failure -> emit(Outcome.Failure(result.error))
                }
            }
        }
    }
}
