/*
 * Room row for one reward, tied to its campaign through code.
 */
package de.tortanix.loyalty.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE removes a campaign's rewards along with it, and the index on code spares that lookup a
 * full table scan.
 */
@Entity(
    tableName = "loyalty_reward",
    foreignKeys = [
        ForeignKey(
            entity = CampaignEntity::class,
            parentColumns = ["code"],
            childColumns = ["code"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("code")],
)
data class RewardEntity(
    @PrimaryKey
    val rewardId: String,
    val code: String?,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val pluCodes: List<String>,
    val originalPrice: Double,
    val discountPrice: Double,
    val pointsCost: Int,
) {
    /**
     * Outside the constructor, so data-class equality ignores it; it defaults to the time the
     * object is created.
     */
    var modified: Long = System.currentTimeMillis()
}
