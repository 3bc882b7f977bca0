/*
 * Room row of the stored card. It holds the card data and its one-time password parameters under
 * otp-prefixed column names.
 */
package de.tortanix.bela.bcc.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.OffsetDateTime

@Entity(tableName = "bela_business_client_card")
data class CardEntity(
    @PrimaryKey val cardNumber: String,
    val cardHolderName: String?,
    val cardHolderMobile: String?,
    val expiryDate: LocalDate?,
    @ColumnInfo(name = "otpSecret") val secret: String,
    @ColumnInfo(name = "otpUrl") val url: String,
    @ColumnInfo(name = "otpIssuer") val issuer: String,
    @ColumnInfo(name = "otpAlgorithm") val algorithm: String,
    @ColumnInfo(name = "otpDigits") val digits: Int,
    @ColumnInfo(name = "otpPeriod") val period: Long,
    val added: OffsetDateTime,
) {
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy. Each new
     * instance stamps the current time in milliseconds.
     */
    var modified: Long = System.currentTimeMillis()
}
