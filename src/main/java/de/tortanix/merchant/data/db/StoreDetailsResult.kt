package de.tortanix.merchant.data.db

/**
 * A row of StoreDao.getById: addressId and contactId hold JSON, categories, regions and spots are
 * comma-separated ids, regionList the region names.
 */
data class StoreDetailsResult(
    val id: String,
    val name: String,
    val openingHours: String?,
    val contactId: String?,
    val addressId: String?,
    val lastModified: Long,
    val categories: String?,
    val regions: String?,
    val serviceGroups: String?,
    val spots: String?,
    val regionList: String?,
)
