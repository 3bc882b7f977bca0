package de.tortanix.merchant.data.filter

import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.model.Store

/**
 * Picks the store with [id] out of an organisation, or none.
 */
internal class StoreByIdFilter(private val id: String) : (Organization) -> Store? {
    override fun invoke(organization: Organization): Store? = organization.stores.firstOrNull { it.id == id }
}
