/*
 * Room access to loyalty_reward, used to replace the stored rewards as a whole.
 */
package de.tortanix.loyalty.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.loyalty.data.db.entity.RewardEntity

@Dao
abstract class RewardDao {

    /**
     * Makes the table hold exactly the given rewards.
     */
    @Transaction
    open suspend fun updateAll(rewards: List<RewardEntity>) {
        deleteExceptByIds(rewards.map { it.rewardId })
        // A reward whose code names a campaign can be written only once that campaign row exists,
        // because the foreign key rejects unknown codes. A null code is not checked.
        upsertList(rewards)
    }

    @Upsert
    protected abstract suspend fun upsertList(data: List<RewardEntity>)

    @Query("DELETE FROM loyalty_reward WHERE NOT rewardId IN (:ids)")
    protected abstract suspend fun deleteExceptByIds(ids: List<String>)
}
