package de.tortanix.merchant.data.db

/**
 * A row of StoreDao.getAllPreviews; address and openingHours are JSON, regionList the region names.
 */
data class StorePreviewResult(
    val id: String,
    val name: String,
    val website: String?,
    val lastModified: Long,
    val address: String?,
    val email: String?,
    val phone: String?,
    val categoryCount: Int,
    val regionList: String?,
    val spotCount: Int,
    val discountCount: Int,
    val deliveryCount: Int,
    val quotaCount: Int,
    val openingHours: String?,
)
