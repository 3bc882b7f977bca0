/*
 * Coupon repository contract: the whole list, the personalized or general part, or one coupon by
 * id, each as a flow of outcomes driven by a request.
 */
package de.tortanix.coupon.domain.repository

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import kotlinx.coroutines.flow.Flow

interface CouponsRepository : Repository, LocalDataRepository, RemoteDataRepository {

    suspend fun getList(request: Request): Flow<Outcome<List<Coupon>, Error>>

    suspend fun getPersonalizedList(request: Request): Flow<Outcome<List<Coupon>, Error>>

    suspend fun getGeneralList(request: Request): Flow<Outcome<List<Coupon>, Error>>

    suspend fun getById(request: RequestById): Flow<Outcome<Coupon, Error>>
}
