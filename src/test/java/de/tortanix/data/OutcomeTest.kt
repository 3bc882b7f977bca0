/*
 * Tests the Outcome helpers: combining outcomes, mapping null successes to an error, reading data
 * and loading state, and mapping flows. It also tests Error equality and its queries, the Request
 * builders and the item filters. The shared fixtures are typed as Outcome<Int, Error>, so they fit
 * both the combine functions and the flows without casts.
 */
package de.tortanix.data

import de.tortanix.data.filter.ItemFilter
import de.tortanix.data.filter.filterBy
import de.tortanix.data.filter.hasMatchIn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OutcomeTest {
    private val failure: Outcome<Int, Error> = Outcome.Failure(Error.Unauthorized)
    private val progress: Outcome<Int, Error> = Outcome.Progress(1)

    @Test
    fun combiningTwoOutcomesTakesTheFirstNonSuccessInArgumentOrder() = runBlocking {
        // Progress is the first argument, so it wins, and the combined Progress carries null
        // rather than the progress value 1.
        assertEquals(Outcome.Progress(null), combineOutcome(progress, failure) { a, b -> a + b })
        assertEquals(Outcome.Failure(Error.Unauthorized), combineOutcome(failure, progress) { a, b -> a + b })
        // Only when both are Success is the lambda applied: 1 + 2 gives Success(3).
        assertEquals(Outcome.Success(3), combineOutcome(Outcome.Success(1), Outcome.Success(2)) { a, b -> a + b })
        // with three, any progress wins over a failure
        assertEquals(Outcome.Progress(null), combineOutcome(failure, Outcome.Success(1), progress) { a, b, c -> a + b + c })
    }

    @Test
    fun successWithoutDataBecomesTheGivenError() = runBlocking {
        // Only the Success with null data becomes Failure(Data.NotFound). Success(2) and a
        // Progress with null data pass through unchanged.
        val outcomes = flowOf<Outcome<Int?, Error>>(Outcome.Success(null), Outcome.Success(2), Outcome.Progress(null))
            .mapDataNotFound().toList()
        assertEquals(listOf(Outcome.Failure(Error.Data.NotFound), Outcome.Success(2), Outcome.Progress(null)), outcomes)
    }

    @Test
    fun dataAndLoadingAreReadFromSuccessAndProgressOnly() = runBlocking {
        assertEquals(1, progress.data)
        assertEquals(null, failure.data)
        // True because one of the arguments is a Progress. With no arguments at all the result is
        // false.
        assertTrue(isAnyLoading(failure, progress))
        assertFalse(isAnyLoading())
        // asDataFlow drops the Failure, which has no data. The progress value 1 maps to 1 and the
        // success value 2 maps to 4.
        assertEquals(listOf(1, 4), flowOf(progress, failure, Outcome.Success(2)).mapData { it * it }.asDataFlow().toList())
    }

    @Test
    fun errorsKeepTheirIdentityAndQueries() {
        // IllegalState compares by its message, so two separate instances built with "x" are
        // equal.
        assertEquals(Error.IllegalState("x"), Error.IllegalState("x"))
        assertTrue(Error.IllegalState().isIllegalState)
        assertTrue(Error.Data.NotFound.isDataNotFound())
        assertFalse(Error.Network.ConnectionFailed.isUnauthorized)
        // withId keeps the forceSync set by sync and replaces only the id, here "7" becoming "8".
        assertTrue(RequestById.sync("7").withId("8").let { it.forceSync && it.id == "8" })
        assertFalse(Request.load().withParams(5).forceSync)
    }

    @Test
    fun filtersSelectOrReportNotFound() {
        val list: Result<List<String>, Error> = Result.Success(listOf("Apple", "Pear"))
        // "pe" has to match "Pear" despite the capital P, while "Apple" has no such run of
        // letters, so the filter yields Pear.
        assertEquals(Result.Success("Pear"), list.filterBy(ItemFilter { items -> items.firstOrNull { "pe" hasMatchIn it } }))
        // A filter that selects nothing turns into Failure(Data.NotFound) instead of a null
        // success.
        assertEquals(Result.Failure(Error.Data.NotFound), list.filterBy(ItemFilter { null }))
        // A null among the values does not prevent a match in a later value.
        assertTrue("pea".hasMatchIn(null, "Pear"))
    }
}
