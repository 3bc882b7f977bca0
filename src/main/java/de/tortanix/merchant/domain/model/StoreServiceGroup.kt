/*
 * Domain group of store services, where each service needs a name and the other fields are
 * optional.
 */
package de.tortanix.merchant.domain.model

data class StoreServiceGroup(
    val name: String,
    val services: List<Service>,
) {
    data class Service(
        val imageUrl: String?,
        val name: String,
        val description: String?,
        val url: String?,
    )
}
