/*
 * Serves news through a generic loader, with NewsIO supplying cache reads, API fetches, the
 * staleness check and saving. The by-id and latest queries reuse the same list flow and pick one
 * entry from each outcome. sync only clears the cache, so the next read finds nothing stored.
 */
package de.tortanix.news.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.news.data.datasource.NewsLocalDataSource
import de.tortanix.news.data.datasource.NewsRemoteDataSource
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.repository.NewsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class NewsRepositoryImpl @Inject constructor(
    private val localDataSource: NewsLocalDataSource,
    private val remoteDataSource: NewsRemoteDataSource,
) : NewsRepository {

    override suspend fun clear() {
        localDataSource.clear()
    }

    override suspend fun sync() {
        clear()
    }

    override suspend fun getList(request: Request): Flow<Outcome<List<News>, Error>> =
        GetDataUseCase(NewsIO()).getFlow(request)

    override suspend fun getById(request: RequestById): Flow<Outcome<News, Error>> =
        getList(request).pick { list -> list.firstOrNull { it.id == request.id } }

    override suspend fun getLatestNews(request: Request): Flow<Outcome<News, Error>> =
        getList(request).pick { list -> list.maxByOrNull { it.date } }

    /**
     * A success with no match becomes NotFound and failures pass through; progress keeps its
     * partial data only if it holds a match, so progress with a and b while looking for c gives
     * progress with null.
     */
    private fun Flow<Outcome<List<News>, Error>>.pick(
        select: (List<News>) -> News?
    ): Flow<Outcome<News, Error>> = map { outcome ->
        when (outcome) {
            is Outcome.Success -> select(outcome.data)?.let { Outcome.success(it) }
                ?: Outcome.failure(Error.Data.NotFound)
            is Outcome.Failure -> outcome
            is Outcome.Progress -> Outcome.progress(outcome.data?.let(select))
        }
    }

    private inner class NewsIO : DataInterface<List<News>> {
        override suspend fun getLocalData() = localDataSource.getList()
        override suspend fun getRemoteData() = remoteDataSource.getList()
        override suspend fun isOutdated(data: List<News>) = localDataSource.isOutdated(data)
        override suspend fun save(data: List<News>) {
            localDataSource.save(data)
        }
    }
}
