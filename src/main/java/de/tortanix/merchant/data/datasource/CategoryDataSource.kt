/*
 * Contract for a source of store categories as domain models, or an Error instead.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.Category

interface CategoryDataSource {

    suspend fun getCategories(): Result<List<Category>, Error>
}
