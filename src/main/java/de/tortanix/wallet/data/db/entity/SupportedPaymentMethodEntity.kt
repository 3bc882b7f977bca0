/*
 * Room row for one payment method the wallet settings offer, keyed by its code, holding its logo,
 * SEPA creditor id, limit and which customer details the method requires.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity

@Entity(tableName = "supported_payment_method")
data class SupportedPaymentMethodEntity(
    val type: Int,
    @PrimaryKey val code: String,
    val name: String,
    val logoUrl: String?,
    val sepaCreditorId: String?,
    val limit: Int?,
    val isCardHolderRequired: Boolean,
    val isAddressRequired: Boolean,
    val isDateOfBirthRequired: Boolean,
    val minAge: Int?,
    val isMobileNumberRequired: Boolean,
    val isPhoneNumberRequired: Boolean,
    val isEmailRequired: Boolean,
) : DbEntity {
    /**
     * Creation time in epoch milliseconds, set when the object is built.
     */
    override var modified: Long = System.currentTimeMillis()
}
