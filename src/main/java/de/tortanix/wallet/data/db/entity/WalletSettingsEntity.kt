/*
 * Room row holding the wallet's global settings: loyalty and payment support, the payment method
 * limit and the country codes.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity

@Entity(tableName = "payment_settings")
data class WalletSettingsEntity(
    val isLoyaltySupported: Boolean,
    val isPaymentSupported: Boolean,
    val paymentMethodLimit: Int?,
    val countryCodes: List<String>,
) : DbEntity {
    /**
     * Left at 0 so that Room assigns the next row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "settingsId")
    var id: Int = 0

    override var modified: Long = System.currentTimeMillis()
}
