/*
 * Contract for stores: the whole list or one store by id, each as a Flow of Outcome, plus sync and
 * clear without a result.
 */
package de.tortanix.merchant.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.merchant.domain.model.Store
import kotlinx.coroutines.flow.Flow

interface StoresRepository {

    suspend fun getList(request: Request): Flow<Outcome<List<Store>, Error>>

    suspend fun getById(request: RequestById): Flow<Outcome<Store, Error>>

    suspend fun sync()

    suspend fun clear()
}
