/*
 * Declares the news operations: outcome flows for all news, one by id, or the latest, plus sync
 * and clear.
 */
package de.tortanix.news.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.news.domain.model.News
import kotlinx.coroutines.flow.Flow

interface NewsRepository {

    suspend fun getList(request: Request): Flow<Outcome<List<News>, Error>>

    suspend fun getById(request: RequestById): Flow<Outcome<News, Error>>

    suspend fun getLatestNews(request: Request): Flow<Outcome<News, Error>>

    suspend fun sync()

    suspend fun clear()
}
