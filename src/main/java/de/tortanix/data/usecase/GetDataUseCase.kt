/*
 * Turns a Request into a flow of outcomes from local and remote data sources, choosing a forced
 * update or a normal load, and calls an overridable hook for each emitted outcome. Subclasses
 * override onSuccess, onProgress and onFailure to observe results without changing the flow.
 */
package de.tortanix.data.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.flow.data.DataUseCase
import de.tortanix.data.flow.data.LoadDataUseCase
import de.tortanix.data.flow.data.UpdateDataUseCase
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.DataInterfaceDelegate
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.usecase.ResultWithParamFlowUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

open class GetDataUseCase<T>(
    private val dataInterface: DataInterface<T>
) : ResultWithParamFlowUseCase<Request, Outcome<T, Error>>() {

    constructor(
        remote: RemoteDataInterface<T>,
        local: LocalDataInterface<T>
    ) : this(DataInterfaceDelegate(remote, local))

    override suspend fun doWork(params: Request): Flow<Outcome<T, Error>> {
        // forceSync true picks UpdateDataUseCase and false picks LoadDataUseCase, both over the
        // same dataInterface.
        val dataUseCase: DataUseCase<T> = when {
            params.forceSync -> UpdateDataUseCase(dataInterface)
            else -> LoadDataUseCase(dataInterface)
        }

        // onEach runs the hook as a side effect and passes every outcome downstream unchanged.
        return dataUseCase.getFlow().onEach { outcome ->
            when (outcome) {
                is Outcome.Success -> onSuccess(outcome.data)
                is Outcome.Failure -> onFailure(outcome.error)
                is Outcome.Progress -> onProgress(outcome.data)
            }
        }
    }

    /**
     * The cause is ignored, so every error maps to the same generic Error.Failure.
     */
    override fun getError(cause: Throwable): Outcome.Failure<Error.Failure> {
        return Outcome.Failure(Error.Failure)
    }

    protected open fun onSuccess(result: T) {}
    protected open fun onProgress(result: T?) {}
    protected open fun onFailure(error: Error) {}
}
