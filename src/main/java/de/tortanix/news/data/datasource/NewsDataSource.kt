/*
 * Contract for any source that loads the whole news list.
 */
package de.tortanix.news.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.news.domain.model.News

interface NewsDataSource {

    suspend fun getList(): Result<List<News>, Error>

}
