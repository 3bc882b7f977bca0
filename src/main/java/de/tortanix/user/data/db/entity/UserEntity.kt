/*
 * The Room row for the cached customer. It stores the address as embedded columns and carries the
 * modified timestamp that UserDao reads.
 */
package de.tortanix.user.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity
import de.tortanix.whitelabel.data.db.entity.AddressColumns
import java.time.LocalDate

/**
 * The embedded address columns have address prefixed to their names, and the salutation is kept as
 * a nullable Int.
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val id: String,
    val customerNumber: String?,
    val deviceCounter: Int,
    val loginName: String,
    val salutation: Int?,
    val titleId: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: LocalDate?,
    @Embedded(prefix = "address") val address: AddressColumns?,
    val email: String,
    val phoneNumber: String?,
    val mobileNumber: String?,
    val pendingMobileNumber: String?,
    val isMobileNumberConfirmed: Boolean,
    val termsAndPrivacyPolicyAccepted: Boolean,
    val newTermsPresent: Boolean,
    val isReceiptEnabled: Boolean = false,
) : DbEntity {
    /**
     * Set when the object is created, so an upsert of a freshly built entity stores the time of
     * saving.
     */
    override var modified: Long = System.currentTimeMillis()
}
