/*
 * Contract for a source that loads recipe categories as a Result.
 */
package de.tortanix.recipe.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.recipe.domain.model.Category

interface CategoryDataSource {
    suspend fun getList(): Result<List<Category>, Error>
}
