/*
 * Serves a Request as a flow of outcomes in the local form. A forced sync goes straight to the
 * update flow. Otherwise the local data is used while it is current, and the remote source is
 * asked only when it is outdated. Both paths use one UpdateDataTransformUseCase built on the same
 * data interface, so saving and transforming happen in one place.
 */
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
 * Like [GetDataUseCase], but the remote data ([T]) is saved as it is and handed on transformed
 * into the local form ([R]).
 */
open class GetDataTransformUseCase<T, R>(
    private val dataInterface: DataTransformInterface<T, R>
) : ResultWithParamFlowUseCase<Request, Outcome<R, Error>>() {

    /**
     * Joins a remote source, a local store and a transformer into one DataTransformInterface
     * through DataTransformInterfaceDelegate.
     */
    constructor(
        remoteInterface: RemoteDataInterface<T>,
        localInterface: LocalDataInterface<R>,
        dataTransformer: (T) -> R?,
    ) : this(DataTransformInterfaceDelegate(remoteInterface, localInterface, dataTransformer))

    /**
     * Created once per use case and shared by the forced sync and by the refresh of outdated data
     * in load.
     */
    private val update = object : UpdateDataTransformUseCase<T, R>(dataInterface) {}

    override suspend fun doWork(params: Request): Flow<Outcome<R, Error>> = when {
        // A forced sync never reads the local store first.
        params.forceSync -> update.getFlow()
        else -> load()
    }

    /**
     * Serves the local data while it is current; otherwise shows it as progress and asks the
     * remote source.
     */
    private fun load(): Flow<Outcome<R, Error>> = flow {
        emit(Outcome.Progress())
        val local = dataInterface.getLocalData()
        val data = (local as? Result.Success)?.value
        // When local data exists, its staleness is judged on that data; when it does not, the
        // argument-free check decides alone.
        val outdated = if (data != null) dataInterface.isOutdated(data) else dataInterface.isOutdated()
        when {
            !outdated && data != null -> emit(Outcome.Success(data))
            // Current but empty: the local read's own error is passed on, or Error.Data.NotFound
            // when the read succeeded without a value.
            !outdated -> emit(Outcome.Failure((local as? Result.Failure)?.error ?: Error.Data.NotFound))
            else -> {
                // Outdated data still goes out as progress, so it can be shown while the remote
                // request runs.
                if (data != null) emit(Outcome.Progress(data))
                when (val result = update.getUpdatedData()) {
                    is Result.Success -> emit(Outcome.Success(result.value))
                    is Result.Failure -> emit(Outcome.Failure(result.error))
                }
            }
        }
    }

    /**
     * Any thrown cause becomes the generic Error.Failure, and the cause itself is not kept.
     */
    override fun getError(cause: Throwable): Outcome<R, Error> = Outcome.Failure(Error.Failure)
}
