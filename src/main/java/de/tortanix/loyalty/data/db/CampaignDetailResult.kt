package de.tortanix.loyalty.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.loyalty.data.db.entity.CampaignEntity
import de.tortanix.loyalty.data.db.entity.RewardEntity

/**
 * Relation of a campaign with its rewards
 */
data class CampaignDetailResult(
    @Embedded
    val campaign: CampaignEntity,
    @Relation(parentColumn = "code", entityColumn = "code")
    val rewards: List<RewardEntity>,
)
