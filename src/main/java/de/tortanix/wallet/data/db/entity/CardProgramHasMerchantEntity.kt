package de.tortanix.wallet.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * A merchant where the cards of a program are accepted; removed with its program.
 */
@Entity(
    tableName = "card_program_has_merchant",
    primaryKeys = ["programId", "merchantId"],
    foreignKeys = [
        ForeignKey(
            entity = CardProgramEntity::class,
            parentColumns = ["id"],
            childColumns = ["programId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class CardProgramHasMerchantEntity(
    val programId: String,
    val merchantId: String,
    val merchantName: String,
)
