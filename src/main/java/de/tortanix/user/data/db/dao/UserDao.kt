/*
 * Room queries for the user table, which is read as a single row.
 */
package de.tortanix.user.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import de.tortanix.user.data.db.entity.UserEntity

@Dao
interface UserDao {
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun get(): UserEntity?

    @Upsert
    suspend fun upsert(entity: UserEntity)

    @Query("DELETE FROM user")
    suspend fun deleteAll()

    /**
     * MIN over no rows is NULL in SQL, which is why the Long is nullable.
     */
    @Query("SELECT MIN(modified) FROM user")
    suspend fun lastModified(): Long?
}
