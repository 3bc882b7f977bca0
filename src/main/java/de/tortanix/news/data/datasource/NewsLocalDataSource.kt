/*
 * Serves news from the local database through NewsDao, mapping entities to domain News on read and
 * back to entities plus store cross-references on save. Creating an instance starts a purge of
 * expired rows in the injected application scope. Reads turn a missing result into
 * Error.Data.NotFound, and the isOutdated overloads combine per-item expiry with the source-level
 * freshness check.
 */
package de.tortanix.news.data.datasource

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.data.Result.Failure
import de.tortanix.data.Result.Success
import de.tortanix.news.data.db.dao.NewsDao
import de.tortanix.news.data.mapper.NewsDomainMapper
import de.tortanix.news.data.mapper.NewsEntityMapper
import de.tortanix.news.domain.model.News
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NewsLocalDataSource @Inject constructor(
    @ApplicationScope
    val externalScope: CoroutineScope,
    private val newsDao: NewsDao
) : LocalDataSource, NewsDataSource {

    /**
     * The launch is not awaited, so reads made right after construction are not ordered after the
     * purge.
     */
    init {
        // Purge expired news in the background
        externalScope.launch { newsDao.deleteExpired() }
    }

    override suspend fun getList(): Result<List<News>, Error> {
        val news = NewsEntityMapper.mapToNewsList(newsDao.getAll())
        // Only a null from the mapper yields NotFound; any list it returns, empty included, is
        // passed on as Success.
        return if (news != null) Success(news) else Failure(Error.Data.NotFound)
    }

    suspend fun getById(id: String): Result<News, Error> {
        val news = newsDao.getById(id)?.let { NewsEntityMapper.mapToNews(it) }
        return if (news != null) Success(news) else Failure(Error.Data.NotFound)
    }

    suspend fun getLatestNews(): Result<News, Error> {
        val news = newsDao.getLatest()?.let { NewsEntityMapper.mapToNews(it) }
        return if (news != null) Success(news) else Failure(Error.Data.NotFound)
    }

    suspend fun save(news: List<News>) =
        newsDao.updateAll(
            news = NewsDomainMapper.mapToEntityList(news),
            storeHasNewsCrossRefs = NewsDomainMapper.mapToStoreHasNewsEntityList(news),
        )

    /**
     * True when the list is null, empty or holds an expired item; only otherwise does it fall
     * through to the inherited no-argument check.
     */
    suspend fun isOutdated(data: List<News>): Boolean = data.isOutdated() || isOutdated()

    suspend fun isOutdated(data: News): Boolean = data.isOutdated() || isOutdated()

    override suspend fun clear() = newsDao.deleteAll()

    override suspend fun lastModified(): Long? = newsDao.lastModified()

    override val expirationInterval: Duration = 7.toDuration(DurationUnit.DAYS)

}
