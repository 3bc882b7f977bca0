package de.tortanix.user.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity
import java.time.LocalDateTime

/**
 * The customer settings; one row. Security questions and titles are kept as JSON lists of their DTOs.
 */
@Entity(tableName = "user_settings")
data class UserSettingsEntity(
    val countryCodes: List<String>,
    val passwordMinLength: Int?,
    val isMobileNumberRequired: Boolean,
    val isSecurityQuestionRequired: Boolean,
    val maxNumberOfDevices: Int?,
    val termsId: String,
    val termsText: String,
    val termsDate: LocalDateTime?,
    val securityQuestions: String,
    val titles: String,
) : DbEntity {
    @PrimaryKey
    var id: Int = 0
    override var modified: Long = System.currentTimeMillis()
}
