/*
 * Wraps a function that returns an organisation's store list as it is.
 */
package de.tortanix.merchant.data.filter

import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.model.Store

internal class StoresByOrganizationFilter {
    val modifier: (Organization) -> List<Store> = { it.stores }
}
