/*
 * Base for use cases that deliver their work as a flow of Outcome values. Invoking an instance
 * returns getFlow, which runs the subclass's doWork flow and logs any upstream exception.
 */
package de.tortanix.data.flow

import de.tortanix.data.Outcome
import de.tortanix.log.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

abstract class OutcomeUseCase<T : Any> : OutcomeFlow<T, de.tortanix.data.Error> {

    suspend operator fun invoke(): Flow<Outcome<T, de.tortanix.data.Error>> = getFlow()

    override suspend fun getFlow(): Flow<Outcome<T, de.tortanix.data.Error>> {
        // catch only sees exceptions thrown upstream in doWork's flow, and after logging it emits
        // one generic Outcome.Failure, after which the flow completes.
        return doWork().catch{
            Log.warning(this, it)
            emit(Outcome.Failure(de.tortanix.data.Error.Failure))
        }
    }

    protected abstract suspend fun doWork(): Flow<Outcome<T, de.tortanix.data.Error>>
}
