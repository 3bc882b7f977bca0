/*
 * Serves campaigns to the domain by plugging the local and remote data sources into the generic
 * data use cases. Inner adapter classes tell those use cases how to fetch remotely, hand a fetched
 * list to local storage, read locally and judge local data outdated. getList works on the whole
 * list. getByCode fetches the whole list remotely but reads and checks a single campaign locally.
 * sync and clear both go to the local source's clear.
 */
package de.tortanix.loyalty.data.repository

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterfaceDelegate
import de.tortanix.data.interfaces.DataTransformInterfaceDelegate
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.loyalty.data.datasource.CampaignLocalDataSource
import de.tortanix.loyalty.data.datasource.CampaignRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CampaignsRepositoryImpl @Inject constructor(
    private val localDataSource: CampaignLocalDataSource,
    private val remoteDataSource: CampaignRemoteDataSource,
) : CampaignsRepository {

    /**
     * Without a request the stored campaigns are loaded, and fetched only when outdated.
     */
    override suspend fun getList(request: Request?): Flow<Outcome<List<Campaign>, Error>> =
        GetDataUseCase(ListInterface()).getFlow(request ?: Request.load())

    /**
     * The loyalty API has no call per code: the whole list is fetched and stored, and the campaign
     * with the code is picked out of it; the local side reads it by code.
     */
    override suspend fun getByCode(params: RequestById): Flow<Outcome<Campaign, Error>> =
        GetDataTransformUseCase(
            DataTransformInterfaceDelegate(
                remote = RemoteListInterface(),
                local = LocalByCodeInterface(params.id),
                transform = { list: List<Campaign> -> list.firstOrNull { it.code == params.id } },
            )
        ).getFlow(params)

    /**
     * Syncing only clears the stored campaigns; nothing is fetched here.
     */
    override suspend fun sync() = clear()

    override suspend fun clear() = localDataSource.clear()

    /**
     * Pairs the remote and local sides for the full list. It is an inner class, so it reaches this
     * repository's data sources, and a new one is made on each getList call.
     */
    private inner class ListInterface : DataInterfaceDelegate<List<Campaign>>(
        remote = RemoteListInterface(),
        local = LocalListInterface(),
    )

    private inner class RemoteListInterface : RemoteDataInterface<List<Campaign>> {
        override suspend fun getRemoteData() = remoteDataSource.getList()

        // Every remote list is handed to the local source, including one fetched for getByCode.
        override suspend fun save(data: List<Campaign>) = localDataSource.save(data)
    }

    private inner class LocalListInterface : LocalDataInterface<List<Campaign>> {
        override suspend fun getLocalData() = localDataSource.getList()

        override suspend fun isOutdated(data: List<Campaign>) = localDataSource.isOutdated(data)
    }

    /**
     * Reads one campaign by the code it was built with, and uses the single-campaign isOutdated
     * overload.
     */
    private inner class LocalByCodeInterface(private val code: String) : LocalDataInterface<Campaign> {
        override suspend fun getLocalData() = localDataSource.getByCode(code)

        override suspend fun isOutdated(data: Campaign) = localDataSource.isOutdated(data)
    }
}
