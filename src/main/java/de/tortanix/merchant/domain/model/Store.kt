package de.tortanix.merchant.domain.model

import de.tortanix.model.Location
import de.tortanix.whitelabel.domain.model.Address

/**
 * [distance] is the distance to the current location in metres, once known.
 */
data class Store(
    val id: String,
    val name: String,
    val address: Address?,
    val location: Location?,
    val phoneNumber: String?,
    val mobileNumber: String?,
    val email: String?,
    val website: String?,
    val openingHours: OpeningHours?,
    val serviceGroups: List<StoreServiceGroup>,
    val categories: List<Category>,
    val regions: List<Region>?,
    val merchantId: String,
    val distance: Double? = null,
)
