/*
 * Room data access for slider rows and their item rows. updateAll replaces the stored set in one
 * transaction: it drops sliders whose ids are not in the new list, upserts the rest, then wipes
 * and reinserts every item row. deleteExpired removes sliders whose end date lies before today.
 * Reads return SliderResult relations, and two queries expose lastModified timestamps.
 */
package de.tortanix.slider.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.slider.data.db.SliderResult
import de.tortanix.slider.data.db.entity.SliderEntity
import de.tortanix.slider.data.db.entity.SliderItemEntity
import java.time.LocalDate

@Dao
abstract class SliderDao {

    @Transaction
    open suspend fun updateAll(sliders: List<SliderEntity>, sliderItems: List<SliderItemEntity>) {
        deleteAllExceptWithIds(sliders.map { it.id })
        insertSliderList(sliders)
        // All items are removed before the insert because that insert uses ABORT, so a leftover
        // row with a clashing key would fail the whole transaction.
        deleteAllItems()
        insertSliderItemList(sliderItems)
    }

    @Transaction
    open suspend fun deleteExpired() {
        // The date comes from the device's default zone, so expiry follows the local calendar day.
        val date = LocalDate.now()
        deleteByDate(date)
    }

    @Transaction
    @Query("SELECT * FROM slider WHERE :id = id")
    abstract suspend fun getById(id: String): SliderResult?

    @Transaction
    @Query("SELECT * FROM slider")
    abstract suspend fun getAll(): List<SliderResult>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertSliderList(sliders: List<SliderEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract suspend fun insertSliderItemList(sliderItems: List<SliderItemEntity>)

    @Query("DELETE FROM slider WHERE id NOT IN (:sliderIds)")
    protected abstract suspend fun deleteAllExceptWithIds(sliderIds: List<String>)

    @Query("DELETE FROM slider")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM item")
    protected abstract suspend fun deleteAllItems()

    @Query("DELETE FROM slider WHERE end < :date")
    abstract suspend fun deleteByDate(date: LocalDate)

    /**
     * MAX over an empty table yields NULL, hence the nullable Long.
     */
    @Transaction
    @Query("SELECT MAX(lastModified) FROM slider")
    abstract suspend fun lastModified(): Long?

    @Transaction
    @Query("SELECT lastModified FROM slider WHERE id = :id")
    abstract suspend fun lastModifiedById(id: String): Long?
}
