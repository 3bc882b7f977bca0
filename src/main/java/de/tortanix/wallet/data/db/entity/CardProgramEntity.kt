/*
 * Room entity for a card program; enum-like fields are stored as Int and the currency as embedded
 * columns.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns
import java.time.OffsetDateTime

/**
 * Validity and the pay-in and pay-out windows may be null; CardProgramDao.deleteByDate compares
 * validTo with a date.
 */
@Entity(tableName = "card_program")
data class CardProgramEntity(
    @PrimaryKey val id: String,
    val code: String,
    val type: Int,
    val name: String,
    val description: String?,
    val logoUrl: String?,
    val printLogoUrl: String?,
    val frontImageUrl: String?,
    val backImageUrl: String?,
    val balanceType: Int,
    @Embedded val currencyColumns: CurrencyColumns,
    val maxBalance: Double?,
    val isCardIssuingAllowed: Boolean,
    val validFrom: OffsetDateTime?,
    val validTo: OffsetDateTime?,
    val payInFrom: OffsetDateTime?,
    val payInTo: OffsetDateTime?,
    val payOutFrom: OffsetDateTime?,
    val payOutTo: OffsetDateTime?,
) : DbEntity {
    /**
     * Stamped with the time the object is built, in milliseconds; because it sits outside the
     * constructor, copy() gives a fresh stamp, and the DAO's lastModified takes the MIN of these
     * stamps.
     */
    override var modified: Long = System.currentTimeMillis()
}
