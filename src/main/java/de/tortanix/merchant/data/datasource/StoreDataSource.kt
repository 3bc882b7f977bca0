/*
 * Contract for reading the organisation's stores as a list or an Error.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.Store

interface StoreDataSource {

    suspend fun getStores(): Result<List<Store>, Error>
}
