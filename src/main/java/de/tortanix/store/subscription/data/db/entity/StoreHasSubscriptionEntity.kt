package de.tortanix.store.subscription.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A favourite store; [timestamp] is when it was stored, as UTC "yyyy-MM-dd HH:mm:ss".
 */
@Entity(tableName = "stores_with_subscription")
data class StoreHasSubscriptionEntity(
    @PrimaryKey
    @ColumnInfo(name = "store_id") val storeId: String,
    @ColumnInfo(name = "timestamp") val timestamp: String =
        LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
)
