/*
 * Declares category access on top of the remote, local and base repository contracts. It returns
 * either the full list or one category by id, each as a flow of outcomes that may carry an error.
 */
package de.tortanix.recipe.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.recipe.domain.model.Category
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import kotlinx.coroutines.flow.Flow

interface RecipeCategoriesRepository : Repository,
    RemoteDataRepository,
    LocalDataRepository {

    suspend fun getList(request: Request): Flow<Outcome<List<Category>, Error>>

    suspend fun getById(request: RequestById): Flow<Outcome<Category, Error>>
}
