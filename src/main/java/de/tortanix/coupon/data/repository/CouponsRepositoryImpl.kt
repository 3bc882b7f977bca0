/*
 * Serves coupon lists and single coupons by pairing a remote source with a local store through the
 * data-interface contracts that the generic use cases take. Each public query builds a use case
 * from small inner adapters. The remote adapter fetches the full remote list and saves a list into
 * the local store. The local adapters read the whole cached list, a filtered subset or one coupon,
 * and ask the store whether that data is outdated. sync and clear both only empty the local store.
 */
package de.tortanix.coupon.data.repository

import de.tortanix.coupon.data.datasource.CouponLocalDataSource
import de.tortanix.coupon.data.datasource.CouponRemoteDataSource
import de.tortanix.coupon.data.filter.CouponByIdFilter
import de.tortanix.coupon.data.filter.GeneralCouponListFilter
import de.tortanix.coupon.data.filter.PersonalizedCouponListFilter
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.repository.CouponsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.data.filter.ListFilter
import de.tortanix.data.filter.filterBy
import de.tortanix.data.interfaces.DataInterfaceDelegate
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CouponsRepositoryImpl @Inject constructor(
    private val localDataSource: CouponLocalDataSource,
    private val remoteDataSource: CouponRemoteDataSource,
) : CouponsRepository {
    /**
     * The unfiltered list uses one combined object holding both the remote and local list
     * adapters.
     */
    override suspend fun getList(request: Request): Flow<Outcome<List<Coupon>, Error>> =
        GetDataUseCase(ListInterface())
            .getFlow(request)

    override suspend fun getPersonalizedList(request: Request) =
        getCouponsByFilter(request, PersonalizedCouponListFilter)

    override suspend fun getGeneralList(request: Request) =
        getCouponsByFilter(request, GeneralCouponListFilter)

    /**
     * The same filter is used twice: once on the cached list and once, through filter::invoke, as
     * the transformer for the fetched remote list. Both sides therefore narrow by the same rule.
     */
    private suspend fun getCouponsByFilter(request: Request, filter: ListFilter<Coupon>) =
        GetDataTransformUseCase(
            remoteInterface = RemoteListInterface(),
            localInterface = LocalFilterInterface(filter),
            dataTransformer = filter::invoke
        ).getFlow(request)

    /**
     * The remote side fetches the whole list and CouponByIdFilter narrows it to request.id. The
     * local side reads only that id from the store.
     */
    override suspend fun getById(request: RequestById) =
        GetDataTransformUseCase(
            remoteInterface = ListInterface(),
            localInterface = LocalFilterByIdInterface(request.id),
            dataTransformer = CouponByIdFilter(request.id)
        ).getFlow(request)

    /**
     * Syncing here fetches nothing; it just empties the local store.
     */
    override suspend fun sync() =
        clear()

    override suspend fun clear() =
        localDataSource.clear()

    /**
     * Inner so the adapter can reach the repository's localDataSource.
     */
    private inner class LocalFilterInterface(val filter: ListFilter<Coupon>) :
        LocalDataInterface<List<Coupon>> {
        override suspend fun getLocalData(): Result<List<Coupon>, Error> {
            // The filter runs after the full cached list is read, so isOutdated is given only the
            // filtered coupons.
            return localDataSource.getList().filterBy(filter)
        }

        override suspend fun isOutdated(data: List<Coupon>): Boolean {
            return localDataSource.isOutdated(data)
        }
    }

    private open inner class RemoteListInterface : RemoteDataInterface<List<Coupon>> {
        override suspend fun getRemoteData(): Result<List<Coupon>, Error> {
            return remoteDataSource.getList()
        }

        override suspend fun save(data: List<Coupon>) {
            localDataSource.save(data)
        }
    }

    private inner class LocalListInterface : LocalDataInterface<List<Coupon>> {
        override suspend fun getLocalData(): Result<List<Coupon>, Error> {
            return localDataSource.getList()
        }

        override suspend fun isOutdated(data: List<Coupon>): Boolean {
            return localDataSource.isOutdated(data)
        }
    }

    private inner class LocalFilterByIdInterface(private val id: String) : LocalDataInterface<Coupon> {
        override suspend fun getLocalData(): Result<Coupon, Error> {
            return localDataSource.getById(id)
        }

        override suspend fun isOutdated(data: Coupon): Boolean {
            return localDataSource.isOutdated(data)
        }
    }

    /**
     * Combines the plain remote and local list adapters into one object. It serves getList and
     * acts as getById's remote interface.
     */
    private inner class ListInterface : DataInterfaceDelegate<List<Coupon>>(
        RemoteListInterface(),
        LocalListInterface()
    )
}
