/*
 * Contract for a source of the merchants as domain models, or an Error instead.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.Merchant

interface MerchantDataSource {

    suspend fun getMerchants(): Result<List<Merchant>, Error>
}
