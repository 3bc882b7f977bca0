/*
 * Room entity for a receipt; a non-null parentId ties a receipt to the one
 * ReceiptDao.getByParentId looks up by that id.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity
import java.time.OffsetDateTime

/**
 * A receipt; [lines] holds its lines as JSON.
 */
@Entity(tableName = "receipt")
data class ReceiptEntity(
    @PrimaryKey val id: String,
    val transactionId: String,
    val date: OffsetDateTime,
    val parentId: String?,
    val lines: String,
) : DbEntity {
    /**
     * Stamped when the object is built, and copy() gives a fresh stamp; ReceiptDao.lastModified
     * reads the oldest of these stamps.
     */
    override var modified: Long = System.currentTimeMillis()
}
