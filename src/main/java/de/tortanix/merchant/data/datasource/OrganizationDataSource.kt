/*
 * Contract for a source of the whole organization as one domain model, or an Error instead.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.Organization

interface OrganizationDataSource {

    suspend fun getOrganization(): Result<Organization, Error>
}
