/*
 * Serves card programs to the domain layer by wiring a local and a remote data source into generic
 * cached-data use cases. The program list is the only thing fetched remotely and saved. A lookup
 * by id or by code pairs that list source with a local single-program lookup and a filter keyed on
 * the same value. Issuing a card by code first resolves the program through that code lookup, then
 * runs a remote issue call with the program's id. Sync and clear only empty the local store.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.wallet.data.datasource.program.ProgramLocalDataSource
import de.tortanix.wallet.data.datasource.program.ProgramRemoteDataSource
import de.tortanix.wallet.data.filter.ProgramByCodeFilter
import de.tortanix.wallet.data.filter.ProgramByIdFilter
import de.tortanix.wallet.domain.model.CardProgram
import de.tortanix.wallet.domain.model.contract.UserCardContracts.IssueCard
import de.tortanix.wallet.domain.repository.ProgramsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class ProgramsRepositoryImpl @Inject constructor(
    private val localDataSource: ProgramLocalDataSource,
    private val remoteDataSource: ProgramRemoteDataSource
) : ProgramsRepository {

    /**
     * Gives the full program list cache-and-network behaviour: the local list is checked with
     * isOutdated, and anything from the remote list call goes to save.
     */
    private inner class ListInterface: DataInterface<List<CardProgram>> {
        override suspend fun getLocalData() = localDataSource.getList()
        override suspend fun isOutdated(data: List<CardProgram>) = localDataSource.isOutdated(data)
        override suspend fun getRemoteData() = remoteDataSource.getList()
        override suspend fun save(data: List<CardProgram>) = localDataSource.save(data)
    }

    /**
     * Only a local lookup with its own staleness check, with no remote side; remote data for one
     * program can only come through the list source paired with it.
     */
    private inner class LocalFilterByIdInterface(private val id: String): LocalDataInterface<CardProgram> {
        override suspend fun getLocalData() = localDataSource.getById(id)
        override suspend fun isOutdated(data: CardProgram) = localDataSource.isOutdated(data)
    }

    private inner class LocalFilterByCodeInterface(private val code: String): LocalDataInterface<CardProgram> {
        override suspend fun getLocalData() = localDataSource.getByCode(code)
        override suspend fun isOutdated(data: CardProgram) = localDataSource.isOutdated(data)
    }

    /**
     * Built from three parts sharing one id: the whole-list source, the local lookup of that id
     * and a filter matching the same id.
     */
    private inner class GetProgramByIdUseCase(id: String): GetDataTransformUseCase<List<CardProgram>, CardProgram>(
        ListInterface(),
        LocalFilterByIdInterface(id),
        ProgramByIdFilter(id)
    )

    private inner class GetProgramByCodeUseCase(code: String): GetDataTransformUseCase<List<CardProgram>, CardProgram>(
        ListInterface(),
        LocalFilterByCodeInterface(code),
        ProgramByCodeFilter(code)
    )

    override suspend fun getList(request: Request): Flow<Outcome<List<CardProgram>?, Error>> {
        return GetDataUseCase(ListInterface()).getFlow(request)
    }

    override suspend fun getById(request: RequestById): Flow<Outcome<CardProgram?, Error>> {
        return GetProgramByIdUseCase(request.id).getFlow(request)
    }

    override suspend fun getByCode(request: RequestById): Flow<Outcome<CardProgram?, Error>> {
        // The request's id field carries the program code here, not a program id.
        return GetProgramByCodeUseCase(request.id).getFlow(request)
    }

    @Deprecated("TODO: API should support code issuing")
    inner class IssueByIdUseCase(
        val request: IssueCard.Request
    ) : ExecutionUseCase<IssueCard.Success>() {
        /**
         * Calls the remote issue endpoint directly; nothing is read from or written to the local
         * store.
         */
        override suspend fun execute(): Result<IssueCard.Success, Error> {
            return remoteDataSource.issueCard(request)
        }
    }

    override suspend fun issueCardByCode(code: String): Flow<Outcome<IssueCard.Success?, Error>> {
        // Because transformLatest is used, a new outcome from the code lookup cancels any issue
        // flow still running for an earlier outcome. If the lookup emits two successes, only the
        // issue call started by the later one can finish.
        return GetProgramByCodeUseCase(code).getFlow(RequestById.load(code)).transformLatest {
            // Failure and Progress are rebuilt rather than passed on, because their type parameter
            // must change from CardProgram to IssueCard.Success; the progress value is dropped as
            // null.
            when (it) {
                is Outcome.Success -> emitAll(IssueByIdUseCase(IssueCard.Request(it.data.id)).getFlow())
                is Outcome.Failure -> emit(Outcome.Failure(it.error))
                is Outcome.Progress -> emit(Outcome.Progress(null))
            }
        }
    }

    /**
     * Syncing fetches nothing itself; it only empties the local store.
     */
    override suspend fun sync() = clear()

    override suspend fun clear() {
        localDataSource.clear()
    }
}
