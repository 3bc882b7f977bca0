package de.tortanix.bela.bcc.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import java.time.LocalDate

@Dao
abstract class CardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun upsertEntity(entity: CardEntity?)

    @Query("SELECT * FROM cards LIMIT 1")
    abstract suspend fun get(): CardEntity?

    @Query("DELETE FROM cards")
    abstract suspend fun deleteAll()

    @Query("select MAX(lastModified) from cards")
    abstract suspend fun lastModified(): Long?

    // Replaces any stored card with the given one
    @Transaction
    open suspend fun update(entity: CardEntity?) {
        // Clearing first inside the transaction keeps at most one row, which get() with LIMIT 1
        // relies on. An exception in the insert rolls the delete back.
        deleteAll()
        upsertEntity(entity)
    }

    /**
     * Only dates strictly before the given date are removed, so a card expiring on that day stays.
     */
    @Query("DELETE FROM cards WHERE expiryDate < :date")
    abstract suspend fun deleteByDate(date: LocalDate)

    open suspend fun deleteExpired() {
        // Today is taken in the device's default time zone.
        deleteByDate(LocalDate.now())
    }
}
