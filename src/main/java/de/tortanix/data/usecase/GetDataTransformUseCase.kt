package de.tortanix.data.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.Result
import de.tortanix.data.flow.data.UpdateDataTransformUseCase
import de.tortanix.data.interfaces.DataTransformInterface
import de.tortanix.data.interfaces.DataTransformInterfaceDelegate
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.usecase.ResultWithParamFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Like [GetDataUseCase], but the remote data of type [T] is stored as it is and handed on
 * transformed to [R]; the local side already serves [R].
 */
open class GetDataTransformUseCase<T, R>(
    private val dataInterface: DataTransformInterface<T, R>
) : ResultWithParamFlowUseCase<Request, Outcome<R, Error>>() {

    constructor(
        remoteDataInterface: RemoteDataInterface<T>,
        localDataInterface: LocalDataInterface<R>,
        localModifier: (T) -> R?,
    ) : this(DataTransformInterfaceDelegate(remoteDataInterface, localDataInterface, localModifier))

    private val updateUseCase = object : UpdateDataTransformUseCase<T, R>(dataInterface) {}

    /**
     * forceSync always asks the remote source; otherwise current local data is served, and stale
     * or missing data is shown as progress while the remote source is asked.
     */
    override suspend fun doWork(params: Request): Flow<Outcome<R, Error>> = when {
        params.forceSync -> updateUseCase.getFlow()
        else -> flow {
            emit(Outcome.Progress())
            val local = dataInterface.getLocalData()
            val data = (local as? Result.Success)?.value
            val outdated = if (data != null) dataInterface.isOutdated(data) else dataInterface.isOutdated()
            when {
                !outdated && data != null -> emit(Outcome.Success(data))
                !outdated -> emit(Outcome.Failure((local as? Result.Failure)?.error ?: Error.Data.NotFound))
                else -> {
                    if (data != null) emit(Outcome.Progress(data))
                    when (val result = updateUseCase.getUpdatedData()) {
                        is Result.Success -> emit(Outcome.Success(result.value))
                        is Result.Failure -> emit(Outcome.Failure(result.error))
                    }
                }
            }
        }
    }

    override fun getError(cause: Throwable): Outcome<R, Error> = Outcome.Failure(Error.Failure)
}
