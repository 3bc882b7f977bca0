/*
 * Room row for one saved payment method of any kind. SEPA, credit card and card fields share this
 * table, and the fields a kind lacks are null. Card holder and billing address are embedded under
 * the prefixes cardHolder_ and billing_ so their equal field names do not clash. The order field
 * is stored as sortOrder, which avoids the SQL keyword ORDER.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity
import de.tortanix.whitelabel.data.db.entity.AddressColumns
import java.time.LocalDate

/**
 * A payment method of the customer; a card refers to its program by [cardProgramId].
 */
@Entity(tableName = "user_payment_method")
data class UserPaymentMethodEntity(
    @PrimaryKey val id: String,
    val code: String,
    val type: Int,
    val name: String,
    @ColumnInfo(name = "sortOrder") val order: Int,
    val canCheckout: Boolean,
    val status: Int,
    val nameOfBank: String?,
    val pan: String?,
    val mandateReference: String?,
    val dailyLimit: Double?,
    val expiryDate: LocalDate?,
    val number: String?,
    val balance: Double?,
    val cardProgramId: String?,
    @Embedded(prefix = "cardHolder_") val cardHolder: CardHolderColumns?,
    @Embedded(prefix = "billing_") val billingAddress: AddressColumns?,
) : DbEntity {
    override var modified: Long = System.currentTimeMillis()
}
