/*
 * Reads and writes card programs and their merchant links in Room. Reads that return
 * CardProgramResult run under @Transaction, so a program row and its merchants come from one
 * consistent read. updateAll upserts programs, then clears and re-inserts the merchant links of
 * exactly those programs, all in one transaction; programs missing from the list keep their rows
 * and links. Expired programs are deleted by comparing validTo with the current time, and
 * CardProgramHasMerchantEntity declares CASCADE on delete for their merchant rows.
 */
package de.tortanix.wallet.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.wallet.data.db.CardProgramResult
import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.CardProgramHasMerchantEntity
import java.time.OffsetDateTime

@Dao
abstract class CardProgramDao {

    @Transaction
    @Query("SELECT * FROM card_program")
    abstract suspend fun getAll(): List<CardProgramResult>

    /**
     * Null when no program has this id.
     */
    @Transaction
    @Query("SELECT * FROM card_program WHERE id = :id")
    abstract suspend fun getById(id: String): CardProgramResult?

    @Transaction
    @Query("SELECT * FROM card_program WHERE code = :code")
    abstract suspend fun getByCode(code: String): CardProgramResult?

    @Upsert
    abstract suspend fun upsert(entity: CardProgramEntity)

    /**
     * Upsert inserts new ids and updates existing rows in place.
     */
    @Upsert
    abstract suspend fun upsertList(entities: List<CardProgramEntity>)

    /**
     * Stores the programs; the merchants of each given program are replaced by the given ones.
     */
    @Transaction
    open suspend fun updateAll(
        entities: List<CardProgramEntity>,
        hasMerchantEntities: List<CardProgramHasMerchantEntity>,
    ) {
        // Programs are stored first, because the merchant links refer to them by programId.
        upsertList(entities)
        // Must run before upsertMerchants, or the new links would be deleted. This drops links the
        // new list no longer names, e.g. program P stored with merchants A and B, then updated
        // with only A, ends with just A.
        deleteMerchantsOf(entities.map { it.id })
        upsertMerchants(hasMerchantEntities)
    }

    /**
     * Removes only the links of the listed programs; links of other programs stay.
     */
    @Query("DELETE FROM card_program_has_merchant WHERE programId IN (:programIds)")
    protected abstract suspend fun deleteMerchantsOf(programIds: List<String>)

    /**
     * Called only from updateAll, after the old links are cleared.
     */
    @Upsert
    protected abstract suspend fun upsertMerchants(entities: List<CardProgramHasMerchantEntity>)

    /** Programs whose validity ended before [date]. */
    @Query("DELETE FROM card_program WHERE validTo < :date")
    abstract suspend fun deleteByDate(date: OffsetDateTime)

    /**
     * Compares with the time of the call, so which programs go depends on when it runs.
     */
    @Transaction
    open suspend fun deleteExpired() {
        deleteByDate(OffsetDateTime.now())
    }

    /**
     * Removes every program; the merchant links fall under the CASCADE declared on their entity.
     */
    @Query("DELETE FROM card_program")
    abstract suspend fun deleteAll()

    /**
     * Oldest modified stamp among the stored programs, or null on an empty table, since MIN over
     * no rows is NULL.
     */
    @Query("SELECT MIN(modified) FROM card_program")
    abstract suspend fun lastModified(): Long?
}
