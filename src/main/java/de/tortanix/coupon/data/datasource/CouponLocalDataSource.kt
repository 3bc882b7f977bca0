/*
 * Caches coupons in the local database through CouponDao and converts between entities and domain
 * coupons with the mapper objects. Creating an instance starts a background deleteExpired on the
 * application scope. Reads return NotFound when mapping yields nothing, and save replaces the
 * coupons together with their merchant and store links. Staleness combines a flag that is consumed
 * on first read, each coupon's own isOutdated, and the inherited LocalDataSource check.
 */
package de.tortanix.coupon.data.datasource

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.coupon.data.db.dao.CouponDao
import de.tortanix.coupon.data.mapper.CouponDomainMapper
import de.tortanix.coupon.data.mapper.CouponEntityMapper
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponLocalDataSource
    @Inject
    constructor(
        @ApplicationScope val externalScope: CoroutineScope,
        private val couponDao: CouponDao,
    ) : LocalDataSource,
        CouponDataSource {
        override val expirationInterval = 1.days

        // Reading the flag resets it, so only the first check forces a sync.
        private var syncRequired = true
            get() {
                val data = field
                field = false
                return data
            }

        init {
            // The delete is launched rather than awaited, so a getList call made right after
            // construction can run before it completes.
            externalScope.launch {
                couponDao.deleteExpired()
            }
        }

        override suspend fun getList(): Result<List<Coupon>, Error> {
            val list =
                CouponDomainMapper.sortedByPersonalizedLast(
                    CouponEntityMapper.mapToCouponList(couponDao.getAll()),
                )
            val notFound = Error.Data.NotFound
            // Only a null result from the mapper becomes NotFound. An empty list is returned as
            // Success.
            return if (list != null) Result.Success(list) else Result.Failure(notFound)
        }

        suspend fun getById(id: String): Result<Coupon, Error> {
            val coupon = couponDao.getById(id)?.let { CouponEntityMapper.mapToCoupon(it) }
            val notFound = Error.Data.NotFound
            return if (coupon != null) Result.Success(coupon) else Result.Failure(notFound)
        }

        suspend fun save(coupons: List<Coupon>) {
            // All three entity lists come from the same coupons and go into one updateAll call, so
            // coupon rows and their merchant and store links are written together.
            couponDao.updateAll(
                CouponDomainMapper.mapToEntityList(coupons),
                CouponDomainMapper.mapToMerchantHasCouponEntityList(coupons),
                CouponDomainMapper.mapToStoreHasCouponEntityList(coupons),
            )
        }

        // syncRequired is evaluated first, so every call consumes the flag, even when the data
        // checks would have returned true anyway. Only the first call in an instance's life is
        // forced to true.
        suspend fun isOutdated(data: List<Coupon>) = syncRequired || data.isOutdated() || isOutdated()

        // A single coupon never reads syncRequired, so this check leaves the flag set for the next
        // list check.
        suspend fun isOutdated(data: Coupon) = data.isOutdated() || isOutdated()

        override suspend fun isOutdated() = super<LocalDataSource>.isOutdated()

        override suspend fun clear() {
            couponDao.deleteAll()
        }

        override suspend fun lastModified(): Long = couponDao.lastModified()
    }
