/*
 * Uses a small ObservableOutcomeFlowUseCase whose work emits Progress and then either the length
 * of the input or an exception. It checks what a collector of the use case's flow reads first
 * after the calls.
 */
package de.tortanix.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableOutcomeFlowUseCaseTest {

    private class LengthUseCase : ObservableOutcomeFlowUseCase<String, Int>() {
        override suspend fun doWork(params: String): Flow<Outcome<Int, Error>> = when (params) {
            "broken" -> flow {
                emit(Outcome.Progress())
                throw IllegalStateException("no connection")
            }
            else -> flowOf(Outcome.Progress(), Outcome.Success(params.length))
        }
    }

    @Test
    fun aLaterObserverGetsOnlyTheLatestResult() = runBlocking {
        val useCase = LengthUseCase()

        useCase("one")
        useCase("three")

        // Five is the length of the second input; neither the first result nor any Progress is
        // seen.
        assertEquals(Outcome.Success(5), useCase.flow.first())
    }

    @Test
    fun anExceptionWhileWorkingBecomesAFailure() = runBlocking {
        val useCase = LengthUseCase()

        useCase("broken")

        // The thrown exception arrives as Failure(Error.Failure) instead of escaping into the
        // test.
        assertEquals(Outcome.Failure(Error.Failure), useCase.flow.first())
    }
}
