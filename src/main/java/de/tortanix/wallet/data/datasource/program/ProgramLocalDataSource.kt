/*
 * Serves card programs from the local database through CardProgramDao, mapping entities to domain
 * CardProgram objects and wrapping them in Result. Construction launches a purge of expired rows
 * on the application scope, so early reads may run before or after that purge. A null from a
 * lookup yields Error.Data.NotFound, save hands two mapped entity lists to updateAll, and
 * freshness checks combine the passed data with the no-argument isOutdated.
 */
package de.tortanix.wallet.data.datasource.program

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.wallet.data.db.dao.CardProgramDao
import de.tortanix.wallet.data.mapper.ProgramDomainMapper
import de.tortanix.wallet.data.mapper.ProgramEntityMapper
import de.tortanix.wallet.domain.model.CardProgram
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgramLocalDataSource @Inject constructor(
    @ApplicationScope val externalScope: CoroutineScope,
    private val programDao: CardProgramDao
) : ProgramDataSource, LocalDataSource {

    override val expirationInterval: Duration = 7.toDuration(DurationUnit.DAYS)

    /**
     * The coroutine is not awaited, so the constructor returns before deleteExpired finishes.
     */
    init {
        // Delete expired programs
        externalScope.launch {
            programDao.deleteExpired()
        }
    }

    override suspend fun getList(): Result<List<CardProgram>, Error> {
        // Only a null mapping result becomes NotFound; a non-null list, even an empty one, is
        // wrapped in Success.
        return programDao.getAll()
            .let { with(ProgramEntityMapper) { it.mapToProgramList() } }
            ?.let { programList -> Result.Success(programList) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun getById(id: String): Result<CardProgram, Error> {
        return programDao.getById(id)
            ?.let { with(ProgramEntityMapper) { it.mapToProgram() } }
            ?.let {
                Result.Success(it)
            }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun getByCode(code: String): Result<CardProgram, Error> {
        return programDao.getByCode(code)
            ?.let { with(ProgramEntityMapper) { it.mapToProgram() } }
            ?.let {
                Result.Success(it)
            }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun save(programs: List<CardProgram>) {
        // Both lists are derived from the same programs and written in a single updateAll call.
        programDao.updateAll(programs.let(ProgramDomainMapper::mapToEntityList), programs.let(ProgramDomainMapper::mapToProgramHasMerchantEntityList))
    }

    suspend fun isOutdated(data: List<CardProgram>): Boolean {
        // Because || short-circuits, the no-argument check runs only when the given data is not
        // itself outdated.
        return data.isOutdated() || isOutdated()
    }

    suspend fun isOutdated(data: CardProgram): Boolean {
        return data.isOutdated() || isOutdated()
    }

    override suspend fun clear() {
        programDao.deleteAll()
    }

    /**
     * A null from the DAO is returned unchanged.
     */
    override suspend fun lastModified(): Long? = programDao.lastModified()
}
