/*
 * Domain snapshot of an organisation's merchants, regions, stores and categories.
 */
package de.tortanix.merchant.domain.model

data class Organization(
    val merchants: List<Merchant>,
    val regions: List<Region>,
    val stores: List<Store>,
    val categories: List<Category>,
)
