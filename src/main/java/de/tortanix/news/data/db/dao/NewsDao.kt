/*
 * Reads and writes the local news tables: news rows with their store links newest first, a full
 * replace, an expiry purge, and the latest modification time.
 */
package de.tortanix.news.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.news.data.db.entity.NewsEntity
import de.tortanix.news.data.db.entity.NewsResult
import de.tortanix.news.data.db.entity.StoreHasNewsEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Dao
abstract class NewsDao {

    /**
     * Transaction makes each news row and its store rows load as one consistent read.
     */
    @Transaction
    @Query("SELECT * FROM news ORDER BY release_date DESC")
    abstract suspend fun getAll(): List<NewsResult>

    @Transaction
    @Query("SELECT * FROM news WHERE id = :id")
    abstract suspend fun getById(id: String): NewsResult?

    @Transaction
    @Query("SELECT * FROM news ORDER BY release_date DESC LIMIT 1")
    abstract suspend fun getLatest(): NewsResult?

    @Query("SELECT MAX(last_modified) FROM news")
    abstract suspend fun lastModified(): Long?

    @Transaction
    open suspend fun updateAll(news: List<NewsEntity>, storeHasNewsCrossRefs: List<StoreHasNewsEntity>) {
        // Replaces rather than merges: news missing from the new list are gone afterwards, and the
        // whole swap commits in the one transaction.
        deleteAll()
        deleteAllStoreHasNews()
        upsertList(news)
        insertStoreHasNewsList(storeHasNewsCrossRefs)
    }

    @Query("DELETE FROM news")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM store_has_news")
    protected abstract suspend fun deleteAllStoreHasNews()

    open suspend fun deleteExpired() {
        // The comparison is on text, so it holds only while expiration_date uses the same ISO
        // form; rows that expire today are kept because the test is strictly less than.
        deleteByDate(LocalDate.now().format(DateTimeFormatter.ISO_DATE))
    }

    @Query("DELETE FROM news WHERE expiration_date < :date")
    abstract suspend fun deleteByDate(date: String)

    @Upsert
    protected abstract suspend fun upsertList(list: List<NewsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasNewsList(list: List<StoreHasNewsEntity>)
}
