/*
 * Room row of the coupons table, one per coupon id. lastModified defaults to the time the object
 * is built, so each mapped entity carries its mapping time.
 */
package de.tortanix.coupon.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "coupons")
data class CouponEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val description: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    @ColumnInfo(name = "valid_from")
    val validFrom: LocalDate?,
    @ColumnInfo(name = "valid_to")
    val validTo: LocalDate,
    val personalized: Boolean,
    @ColumnInfo(name = "last_modified")
    val lastModified: Long = System.currentTimeMillis(),
)
