/*
 * Room queries for the user_settings table, mirroring UserDao: read one row, upsert, clear all,
 * and get the oldest timestamp.
 */
package de.tortanix.user.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import de.tortanix.user.data.db.entity.UserSettingsEntity

@Dao
interface UserSettingsDao {
    /**
     * LIMIT 1 comes with no ORDER BY, so when there are several rows any one of them may come
     * back.
     */
    @Query("SELECT * FROM user_settings LIMIT 1")
    suspend fun get(): UserSettingsEntity?

    @Upsert
    suspend fun upsert(entity: UserSettingsEntity)

    @Query("DELETE FROM user_settings")
    suspend fun deleteAll()

    @Query("SELECT MIN(modified) FROM user_settings")
    suspend fun lastModified(): Long?
}
