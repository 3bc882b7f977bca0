/*
 * Stores the wallet settings as a single row in payment_settings. save clears the table before
 * writing, so getSettings finds at most the last saved row.
 */
package de.tortanix.wallet.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.wallet.data.db.entity.WalletSettingsEntity

@Dao
abstract class WalletSettingsDao {

    /**
     * Keeps one row: the stored settings are replaced by the given ones.
     */
    @Transaction
    open suspend fun save(settings: WalletSettingsEntity) {
        // Deleting first keeps only one row, whatever the primary key of the new settings.
        delete()
        upsertSettings(settings)
    }

    @Query("DELETE FROM payment_settings")
    abstract suspend fun delete()

    @Upsert
    protected abstract suspend fun upsertSettings(settings: WalletSettingsEntity)

    /**
     * Null before the first save.
     */
    @Query("SELECT * FROM payment_settings")
    abstract suspend fun getSettings(): WalletSettingsEntity?

    @Query("SELECT MIN(modified) FROM payment_settings")
    abstract suspend fun lastModified(): Long
}
