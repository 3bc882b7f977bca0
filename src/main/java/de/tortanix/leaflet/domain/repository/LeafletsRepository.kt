/*
 * Leaflet repository contract: it inherits the general, local and remote repository roles and adds
 * one call for one store id. That call's flow emits outcomes, each a leaflet list or an error.
 */
package de.tortanix.leaflet.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import kotlinx.coroutines.flow.Flow

interface LeafletsRepository : Repository, LocalDataRepository, RemoteDataRepository {

    /**
     * The leaflets of the store whose id the request carries.
     */
    suspend fun getByStoreId(request: RequestById): Flow<Outcome<List<Leaflet>, Error>>
}
