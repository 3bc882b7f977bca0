/*
 * Room access to the loyalty_campaign table. Reads come back as CampaignDetailResult, so each
 * campaign arrives together with its rewards.
 */
package de.tortanix.loyalty.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.loyalty.data.db.CampaignDetailResult
import de.tortanix.loyalty.data.db.entity.CampaignEntity
import java.time.LocalDate

@Dao
abstract class CampaignDao {

    /**
     * Makes the table hold exactly the given campaigns; the rewards of dropped campaigns go with them.
     */
    @Transaction
    open suspend fun updateAll(campaigns: List<CampaignEntity>) {
        // Deleting first keeps only the given codes, and the transaction keeps other readers from
        // seeing the table between the delete and the upsert. With an empty list the IN set is
        // empty, so every row is deleted.
        deleteExceptByCodes(campaigns.map { it.code })
        // Upsert inserts new codes and overwrites the rows of existing ones, including their
        // modified value.
        upsertList(campaigns)
    }

    /**
     * Campaigns that ended before today; open-ended ones stay.
     */
    @Transaction
    open suspend fun deleteExpired() {
        deleteByDate(LocalDate.now())
    }

    /**
     * The rewards go too, through the cascade on loyalty_reward's code key.
     */
    @Query("DELETE FROM loyalty_campaign")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM loyalty_campaign WHERE code = :code")
    abstract suspend fun deleteByCode(code: String)

    @Query("DELETE FROM loyalty_campaign WHERE `validTo` < :toDate")
    abstract suspend fun deleteByDate(toDate: LocalDate)

    @Upsert
    protected abstract suspend fun upsertList(data: List<CampaignEntity>)

    /**
     * Room reads the related rewards with a second query, and the transaction keeps both reads
     * consistent.
     */
    @Transaction
    @Query("SELECT * FROM loyalty_campaign")
    abstract suspend fun getAll(): List<CampaignDetailResult>

    /**
     * Null when no campaign has that code.
     */
    @Transaction
    @Query("SELECT * FROM loyalty_campaign WHERE code = :code")
    abstract suspend fun getByCode(code: String): CampaignDetailResult?

    @Query("SELECT MIN(modified) FROM loyalty_campaign")
    abstract suspend fun lastModified(): Long?

    @Query("SELECT modified FROM loyalty_campaign WHERE code = :code")
    abstract suspend fun lastModifiedByCode(code: String): Long?

    @Query("DELETE FROM loyalty_campaign WHERE NOT code IN (:codes)")
    protected abstract suspend fun deleteExceptByCodes(codes: List<String>)
}
