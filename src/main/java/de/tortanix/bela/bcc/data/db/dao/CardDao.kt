package de.tortanix.bela.bcc.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import java.time.LocalDate

@Dao
abstract class CardDao {

    @Upsert
    protected abstract suspend fun upsertEntity(entity: CardEntity)

    @Query("SELECT * FROM bela_business_client_card")
    abstract suspend fun get(): CardEntity?

    @Query("DELETE FROM bela_business_client_card")
    abstract suspend fun deleteAll()

    @Query("SELECT MIN(modified) FROM bela_business_client_card")
    abstract suspend fun lastModified(): Long?

    // Replaces any stored card with the given one
    @Transaction
    open suspend fun update(entity: CardEntity) {
        // Clearing first inside the transaction keeps at most one row, which get() relies on. An
        // exception in the insert rolls the delete back.
        deleteAll()
        upsertEntity(entity)
    }

    /**
     * Only dates strictly before the given date are removed, so a card expiring on that day stays.
     */
    @Query("DELETE FROM bela_business_client_card WHERE `expiryDate` < :date")
    abstract suspend fun deleteByDate(date: LocalDate)

    @Transaction
    open suspend fun deleteExpired() {
        // Today is taken in the device's default time zone.
        deleteByDate(LocalDate.now())
    }
}
