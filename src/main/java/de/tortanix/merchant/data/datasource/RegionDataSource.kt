/*
 * Contract for reading the organisation's regions as a list or an Error.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.Region

interface RegionDataSource {

    suspend fun getRegions(): Result<List<Region>, Error>
}
