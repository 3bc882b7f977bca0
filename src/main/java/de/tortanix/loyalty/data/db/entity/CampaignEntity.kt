/*
 * Room row for one campaign. The three content blocks are flattened into prefixed columns, the
 * currency is embedded as CurrencyColumns, and the rewards live in loyalty_reward, linked by code.
 */
package de.tortanix.loyalty.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns
import java.time.LocalDateTime

@Entity(tableName = "loyalty_campaign")
data class CampaignEntity(
    @PrimaryKey
    val code: String,
    val name: String,
    val teaserTitle: String?,
    val teaserSubtitle: String?,
    val teaserText: String?,
    val teaserImageUrl: String?,
    val participationTitle: String?,
    val participationSubtitle: String?,
    val participationText: String?,
    val participationImageUrl: String?,
    val aboutTitle: String?,
    val aboutSubtitle: String?,
    val aboutText: String?,
    val aboutImageUrl: String?,
    val privacyPolicy: String?,
    val terms: String?,
    val rewardsImageUrl: String?,
    val validFrom: LocalDateTime,
    val validTo: LocalDateTime?,
    val payInFrom: LocalDateTime,
    val payInTo: LocalDateTime?,
    val payOutFrom: LocalDateTime,
    val payOutTo: LocalDateTime?,
    @Embedded
    val currencyColumns: CurrencyColumns,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. A copy starts with
     * the current time, and the mappers set the value after construction.
     */
    var modified: Long = System.currentTimeMillis()
}
