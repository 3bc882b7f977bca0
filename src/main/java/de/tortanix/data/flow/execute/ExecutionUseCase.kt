package de.tortanix.data.flow.execute

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import de.tortanix.data.flow.OutcomeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A one-off action (add, update, delete ...) as a flow: progress, then its success or failure.
 */
abstract class ExecutionUseCase<T> : OutcomeFlow<T, Error> {

    abstract suspend fun execute(): Result<T, Error>

    open suspend fun onSuccess(data: T) {}

    open suspend fun onFailure(error: Error) {}

    override suspend fun getFlow(): Flow<Outcome<T, Error>> = flow { doWork2(this) }
}

/**
 * Runs [block] once when collected: progress first, then its result.
 */
fun <T> executeAsFlow(block: suspend () -> Result<T, Error>): Flow<Outcome<T, Error>> =
    object : ExecutionUseCase<T>() {
        override suspend fun execute(): Result<T, Error> = block()
    }.let { useCase -> flow { useCase.doWork2(this) } }
