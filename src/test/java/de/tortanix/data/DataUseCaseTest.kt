/*
 * Tests the data-flow use cases and the Gson model checks against an in-memory DataInterface. Each
 * test sets that source's local value, staleness flag and remote result. LoadDataUseCase and
 * UpdateDataUseCase run through getFlow and are collected to a list, so each assertion covers the
 * whole sequence of Outcome values rather than only the last one. ExecutionUseCase is checked for
 * which hook runs next to the result it emits. The serialization test ties the Required annotation
 * and onDeserialized to isValid.
 */
package de.tortanix.data

import de.tortanix.data.flow.data.LoadDataUseCase
import de.tortanix.data.flow.data.UpdateDataUseCase
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.Required
import de.tortanix.data.serialization.Serializable
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DataUseCaseTest {

    /**
     * Keeps all of its state in mutable fields, so a test can set it up and later read back what
     * save stored. getLocalData turns a null local into a Data.NotFound failure, never a success
     * holding null.
     */
    private class Source(
        var local: String? = null,
        var outdated: Boolean = false,
        var remote: Result<String, Error> = Result.Success("remote"),
    ) : DataInterface<String> {
        override suspend fun getRemoteData() = remote
        override suspend fun save(data: String) { local = data }
        override suspend fun getLocalData(): Result<String?, Error> = local?.let { Result.Success(it) } ?: Result.Failure(Error.Data.NotFound)
        override suspend fun isOutdated(data: String) = outdated
    }

    @Test
    fun currentLocalDataIsServedWithoutAskingTheRemoteSource() = runBlocking {
        // Remote is set to fail, so any use of it would change the outcome list. With outdated
        // left false, the expected flow is one empty Progress and then the local value.
        val source = Source(local = "local", remote = Result.Failure(Error.Failure))
        assertEquals(listOf(Outcome.Progress(), Outcome.Success("local")), LoadDataUseCase(source).getFlow().toList())
    }

    @Test
    fun outdatedLocalDataIsShownWhileTheRemoteDataIsFetchedAndStored() = runBlocking {
        // Stale local data is expected to be shown as Progress("old") before the remote value
        // arrives. The second assert checks that save received the remote value.
        val source = Source(local = "old", outdated = true)
        assertEquals(
            listOf(Outcome.Progress(), Outcome.Progress("old"), Outcome.Success("remote")),
            LoadDataUseCase(source).getFlow().toList()
        )
        assertEquals("remote", source.local)
    }

    @Test
    fun withoutLocalDataARemoteFailureIsReported() = runBlocking {
        // local stays null, so getLocalData reports NotFound and only the remote failure remains.
        // Both use cases are expected to end with that same failure.
        val source = Source(remote = Result.Failure(Error.Network.ConnectionFailed))
        assertEquals(Outcome.Failure(Error.Network.ConnectionFailed), LoadDataUseCase(source).getFlow().toList().last())
        assertEquals(Outcome.Failure(Error.Network.ConnectionFailed), UpdateDataUseCase(source).getFlow().toList().last())
    }

    @Test
    fun executionRunsItsSuccessHookBeforeTheResultIsEmitted() = runBlocking {
        val hooks = mutableListOf<String>()
        // Anonymous subclass that records which hook ran and with what data, so the hook call can
        // be compared with the emitted Success.
        val useCase = object : ExecutionUseCase<Int>() {
            override suspend fun execute(): Result<Int, Error> = Result.Success(4)
            override suspend fun onSuccess(data: Int) { hooks += "success $data" }
            override suspend fun onFailure(error: Error) { hooks += "failure" }
        }
        assertEquals(listOf(Outcome.Progress(), Outcome.Success(4)), useCase.getFlow().toList())
        assertEquals(listOf("success 4"), hooks)
        // executeAsFlow wraps a plain lambda in the same kind of flow, and a Failure result is
        // expected as its last outcome.
        assertEquals(Outcome.Failure(Error.Unauthorized), executeAsFlow<Int> { Result.Failure(Error.Unauthorized) }.toList().last())
    }

    /**
     * name is nullable so Gson can leave it null when the key is missing. The Required annotation
     * is what makes isValid report that case.
     */
    private class Dto(@Required val name: String?) : Serializable {
        var deserialized = false
        override fun onDeserialized() { deserialized = true }
    }

    @Test
    fun parsedModelsAreFinishedAndMissingRequiredFieldsMakeThemInvalid() {
        // Json.onDeserialized is applied by hand, so deserialized being true shows that it calls
        // the model's hook. The !! requires that parsing well-formed JSON does not yield null.
        val dto = Json.onDeserialized(Gson.deserialize("""{"name":"a"}""", Dto::class.java))!!
        assertTrue(dto.deserialized && dto.isValid())
        assertFalse(Gson.deserialize("{}", Dto::class.java)!!.isValid())
        // Malformed input is expected to give null rather than throw.
        assertEquals(null, Gson.deserialize("{not json", Dto::class.java))
    }
}
